/*
 * One section of the home screen: a title, an icon, a see-all button and a horizontal list of
 * face-swap models. The constructor shuffles the models, keeps at most b_2.k0 of them and builds a
 * FaceswapAdapter over that subset. onBindViewHolder wires the list, fills the header and the
 * button, and hides the whole section when no models remain.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import localization.Localizer;
import app.tracking.TrackingHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.AIFaceswapModel;

import java.util.Collections;
import java.util.List;

public final class HomeSectionAdapter extends RecyclerView.Adapter<SectionHeaderViewHolder> {
    public final List<AIFaceswapModel> items;
    public final Context context;
    public final String title;
    public final String icon;
    public final FaceswapAdapter itemAdapter;
    public final HomeNewFragment fragment;

    public HomeSectionAdapter(List<AIFaceswapModel> items, Context context, String title, String icon, HomeNewFragment itemListener, HomeNewFragment hostFragment) {
        this.context = context;
        this.title = title;
        this.icon = icon;
        // The caller's list is shuffled in place, so its order changes too.
        Collections.shuffle(items);
        // subList returns a view backed by the shuffled list, not a copy. For example, with 12
        // models and b_2.k0 of 8, the section keeps the first 8 after shuffling.
        this.items = items.subList(0, Math.min(b_2.k0, items.size()));
        this.fragment = hostFragment;
        this.itemAdapter = new FaceswapAdapter(this.items, itemListener, icon, true, false);
    }

    @Override
    public int getItemCount() {
        // The section is always a single row; the models appear inside its nested list.
        return 1;
    }

    @Override
    public void onBindViewHolder(SectionHeaderViewHolder holder, int position) {
        // With no models the section collapses to GONE rather than showing an empty header.
        if (!items.isEmpty()) {
            final RecyclerView list = holder.list;
            Context context = this.context;
            // 0 is LinearLayoutManager's horizontal orientation, not reversed.
            list.setLayoutManager(new LinearLayoutManager(context, 0, false));
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            list.setItemAnimator(itemAnimator);
            final FaceswapAdapter adapter = this.itemAdapter;
            list.setAdapter(adapter);
            // Visibility is set back explicitly, since an earlier bind of this holder may have
            // left it GONE.
            holder.container.setVisibility(View.VISIBLE);
            List<AIFaceswapModel> items = this.items;
            // The nested adapter gets the same list object, then a full refresh.
            adapter.models = items;
            adapter.notifyDataSetChanged();
            // Sizing the view cache to the model count keeps every scrolled-off item cached
            // instead of rebound.
            list.setItemViewCacheSize(items.size());
            // title is a localization key, not display text.
            String titleKey = Localizer.localize(this.title);
            holder.title.setText(titleKey);

            StringBuilder sb = new StringBuilder();
            sb.append("https://images.example/app/icons/");
            sb.append(this.icon);
            sb.append(".png");
            // The icon URL is a fixed base path, then the icon name, then a .png suffix, loaded
            // with a centre crop.
            String url = sb.toString();
            ((RequestBuilder) Glide.with(context).load(url).centerCrop()).into(holder.icon);

            String seeAll = Localizer.localize("see_all");
            holder.seeAllButton.setText(seeAll);
            // The see-all listener gets this adapter, so it can reach the section's models and
            // host.
            holder.seeAllButton.setOnClickListener(new SeeAllClickListener(this));
            return;
        }
        holder.container.setVisibility(View.GONE);
    }

    @Override
    public SectionHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TrackingHelpers.inflateView(parent, R.layout.section_layout, parent, false);
        SectionHeaderViewHolder holder = new SectionHeaderViewHolder(view);
        holder.title = view.findViewById(R.id.sectionTitle);
        holder.icon = view.findViewById(R.id.icon);
        holder.seeAllButton = view.findViewById(R.id.seeAllButton);
        holder.list = view.findViewById(R.id.list);
        holder.container = view.findViewById(R.id.sectionContainer);
        return holder;
    }
}
