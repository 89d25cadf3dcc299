/*
 * Feeds slider banners to a ViewPager2: each SliderItems image is loaded by Glide when it is a
 * valid URL and otherwise looked up by name among the app's drawables, and every card gets a
 * SliderClickListener for its position. context, fragment, pager, items and loadMoreCallback are
 * public fields with no constructor to set them, so the owner must assign them before any page is
 * bound.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.SliderItems;

import java.util.List;

import app.task.DispatchTask;
import app.tracking.TrackingHelpers;

public final class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public DispatchTask loadMoreCallback;
    public HomeNewFragment fragment;
    public List items;
    public ViewPager2 pager;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SliderViewHolder looks up its own views and keeps this adapter, whose context the bind
        // code uses.
        return new SliderViewHolder(this, TrackingHelpers.inflateView(parent, R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SliderViewHolder viewHolder = (SliderViewHolder) holder;
        SliderItems sliderItem = (SliderItems) items.get(position);
        String image = sliderItem.getImage();
        if (URLUtil.isValidUrl(image)) {
            ((RequestBuilder) Glide.with(viewHolder.adapter.context).load(image).centerCrop()).into(viewHolder.thumbnail);
        } else {
            // Anything that is not a URL is looked up as a bundled drawable by name
            viewHolder.thumbnail.setImageResource(viewHolder.adapter.context.getResources().getIdentifier(image, "drawable", viewHolder.adapter.context.getPackageName()));
        }
        // Shortly before the last item, the callback is posted on the pager
        if (position == items.size() - 2) {
            // For a list of 5 items this fires when position 3 binds; with a single item it never
            // fires, and binding position 3 again posts the callback again.
            pager.post(loadMoreCallback);
        }
        viewHolder.card.setOnClickListener(new SliderClickListener(this, position));
    }
}
