/*
 * Shows drawable resource ids as square image cells in a RecyclerView and reports the tapped id to
 * a GridItemListener. Cells are plain ImageViews built in code and sized from the screen width,
 * with no layout file.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import editor.GridItemListener;

/**
 * One page of sticker pictures; a tap hands the picture to the listener.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Integer> items;
    public final GridItemListener listener;

    public ImageGridAdapter(Context context, List<Integer> items, GridItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // One quarter of the display width, not the parent's: a 1080 px wide screen gives 270 px
        // square cells.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int drawableRes = items.get(position);
        ((ImageView) holder.itemView).setImageResource(drawableRes);
        // The lambda captures the id read at bind time, so a rebound cell reports its new item.
        holder.itemView.setOnClickListener(v -> listener.onGridItemSelected(drawableRes));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
