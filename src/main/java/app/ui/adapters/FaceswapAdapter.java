/*
 * Shows a list of AIFaceswapModel entries as cards, with view type 0 for an entry coded
 * "premium_banner" and type 1 for every other entry. The constructor stores the layout flags and
 * finds the index whose code matches b_2.C. onCreateViewHolder picks one of three layouts from
 * those flags and caches the row's views in an AnimatedItemViewHolder. onBindViewHolder loads the
 * image through Glide, sets the card stroke, the premium badge and the tag label, and attaches
 * click listeners that receive this adapter. The Context is taken from the parent in
 * onCreateViewHolder, and rows are only bound once it is set.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.models.AIFaceswapModel;

import java.util.List;
import java.util.Objects;

import app.ads.Analytics;
import compat.ColorResources;
import listeners.FaceswapListener;
import localization.Localizer;
import app.tracking.TrackingHelpers;

public final class FaceswapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Analytics analytics;
    public Context context;
    public final Fragment dialog;
    /**
     * Index of the model whose code equals b_2.C, found by the constructor; stays -1 when no entry
     * matches or when the flag that enables the search is false.
     */
    public int selectedIndex = -1;
    public List models;
    public final boolean highlightSelected;
    public final boolean compactLayout;
    public final String selectedCode;

    /**
     * The compactLayout argument is stored as highlightSelected and showSelected as compactLayout;
     * the loop below tests the compactLayout argument, so it runs exactly when the stored
     * highlightSelected is true.
     */
    public FaceswapAdapter(List models, @NonNull FaceswapListener dialog, String selectedCode, boolean showSelected, boolean compactLayout) {
        this.models = models;
        this.dialog = (Fragment) dialog;
        this.selectedCode = selectedCode;
        this.highlightSelected = compactLayout;
        this.compactLayout = showSelected;
        for (int i = 0; i < models.size(); i++) {
            // Each match overwrites selectedIndex, so with duplicate codes the last one wins; for
            // example codes [a, x, x] with b_2.C equal to x leave it at 2.
            if (compactLayout && Objects.equals(b_2.C, ((AIFaceswapModel) models.get(i)).getCode())) {
                selectedIndex = i;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case, so "Premium_Banner" is also type 0; the code must not be
        // null, since equalsIgnoreCase is called on it directly.
        if (((AIFaceswapModel) models.get(position)).getCode().equalsIgnoreCase("premium_banner"))
            return 0;
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // highlightSelected takes priority: when it is true the small tag-photo layout is used
        // whatever compactLayout says; otherwise compactLayout chooses between the small and the
        // normal faceswap layout.
        int layout = compactLayout ? R.layout.item_faceswap_small : R.layout.item_faceswap;
        View itemView = TrackingHelpers.inflateView(parent, highlightSelected ? R.layout.item_tag_photo_small : layout, parent, false);
        // Views are looked up once here and kept on the holder, so binding does no lookups; an id
        // absent from the chosen layout leaves that field null.
        AnimatedItemViewHolder holder = new AnimatedItemViewHolder(itemView);
        holder.image = itemView.findViewById(R.id.image);
        holder.image2 = itemView.findViewById(R.id.image_tag);
        holder.container = itemView.findViewById(R.id.container);
        holder.subtitleView = itemView.findViewById(R.id.subtitle);
        holder.image3 = itemView.findViewById(R.id.trendImage);
        holder.card = itemView.findViewById(R.id.card);
        holder.titleView = itemView.findViewById(R.id.title);
        holder.animationView = itemView.findViewById(R.id.effect_view);

        itemView.setTag(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AnimatedItemViewHolder viewHolder = (AnimatedItemViewHolder) holder;
        // context is only assigned in onCreateViewHolder; until then a bind call leaves the row as
        // it is.
        if (context != null) {
            // When set, the premium banner and the premium badges are hidden
            boolean load = true;
            int itemType = getItemViewType(position);
            if (itemType == 0 && load) {
                viewHolder.card.setVisibility(View.GONE);
            } else if (itemType == 0) {
                viewHolder.titleView.setVisibility(View.GONE);
                ((RequestBuilder) Glide.with(context).load(b_2.u0).centerCrop()).listener(new LoadHideListener(viewHolder, 0)).into(viewHolder.image);

                viewHolder.card.setOnClickListener(new GridItemClickListener(this));
                viewHolder.card.setStrokeColor(context.getResources().getColor(R.color.primary_alt_a));
                viewHolder.card.setStrokeWidth(4);
            } else {
                // For a regular row the title is always the localized "try_now" text, and Glide
                // loads the model's image with centre cropping; LoadHideListener is given the
                // holder and type 1.
                viewHolder.titleView.setText(Localizer.get("try_now"));
                final AIFaceswapModel model = ((AIFaceswapModel) models.get(position));
                ((RequestBuilder) Glide.with(context).load(model.getImageUrl()).centerCrop()).listener(new LoadHideListener(viewHolder, 1)).into(viewHolder.image);

                // Only with highlighting on does the row whose code equals b_2.C get the thick 4px
                // accent stroke; every other row is reset to a 1px selector stroke, which matters
                // because a recycled holder would otherwise keep the previous row's stroke.
                if (highlightSelected && Objects.equals(b_2.C, model.getCode())) {
                    viewHolder.card.setStrokeColor(context.getResources().getColor(R.color.primary_alt_a));
                    viewHolder.card.setStrokeWidth(4);
                } else {
                    viewHolder.card.setStrokeColor(context.getResources().getColor(R.color.ez_selector));
                    viewHolder.card.setStrokeWidth(1);
                }

                // The badge visibility is set in both branches, so a recycled holder never carries
                // a badge over from another row.
                if (!load && model.isPremium())
                    viewHolder.image2.setVisibility(View.VISIBLE);
                else
                    viewHolder.image2.setVisibility(View.GONE);

                // The listener captures this row's model and position at bind time.
                viewHolder.card.setOnClickListener(new AIFaceswapClickListener(this, model, position));

                // Both strings start empty, so a model without a tag label takes the
                // hidden-container path; the tag code is read only when a label is present.
                String title = "", code = "";
                if (model.getTagLabel() != null) {
                    title = model.getTagLabel();
                    code = model.getTagCode();
                }

                // For example label "Hot" with code "hot" shows the container with the hot icon,
                // black text and the hot background, while code "sale" goes to the default case
                // with white text and no icon.
                if (title.equalsIgnoreCase("")) {
                    viewHolder.container.setVisibility(View.GONE);
                } else {
                    viewHolder.container.setVisibility(View.VISIBLE);
                    viewHolder.subtitleView.setText(title);

                    // The switch matches codes exactly and case-sensitively, so "HOT" goes to the
                    // default case.
                    switch (code) {
                        case "new" -> {
                            viewHolder.image3.setImageResource(R.drawable.ic_new);
                            viewHolder.image3.setVisibility(View.VISIBLE);
                            viewHolder.subtitleView.setTextColor(context.getColor(R.color.white));
                            viewHolder.container.setBackground(ColorResources.getDrawable(context, R.drawable.bg_label_new));
                        }
                        case "hot" -> {
                            viewHolder.image3.setImageResource(R.drawable.ic_hot);
                            viewHolder.image3.setVisibility(View.VISIBLE);
                            viewHolder.subtitleView.setTextColor(context.getColor(R.color.black));
                            viewHolder.container.setBackground(ColorResources.getDrawable(context, R.drawable.bg_label_hot));
                        }
                        case "popular" -> {
                            viewHolder.image3.setVisibility(View.GONE);
                            viewHolder.subtitleView.setTextColor(context.getColor(R.color.white));
                            viewHolder.container.setBackground(ColorResources.getDrawable(context, R.drawable.label_bg));
                        }
                        // The default case sets no background, so the container keeps whatever
                        // background the holder last showed.
                        default -> {
                            viewHolder.subtitleView.setTextColor(context.getColor(R.color.white));
                            viewHolder.image3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
