/*
 * Shows each BackgroundItem as a square swatch and remembers which one was tapped. A tap stores
 * the position in selectedIndex, rebinds every row and then passes the tapped item to listener.
 * items, context and listener are public fields and must be set before the list first binds.
 */
package background;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The collage's background swatches; a tap selects one and hands it to the listener.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<BackgroundItem> items;
    public Context context;
    public Listener listener;
    // -1 while none is selected.
    public int selectedIndex = -1;

    public interface Listener {
        void onBackgroundSelected(BackgroundItem item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView swatch = new ImageView(context);
        // Each swatch is one eighth of the screen width, so on a 1080-pixel-wide screen it is 135
        // by 135 pixels.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 8;
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        swatch.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the swatch.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        ImageView swatch = (ImageView) holder.itemView;
        swatch.setImageDrawable(item.isColor ? new ColorDrawable(item.color) : item.drawable);
        swatch.setSelected(position == selectedIndex);
        swatch.setOnClickListener(v -> {
            // Reads the holder's position when the tap happens, because the holder may have moved
            // since it was bound.
            selectedIndex = holder.getAdapterPosition();
            // Rebinds every row, so the old swatch loses its selected state and the new one gains
            // it.
            notifyDataSetChanged();
            listener.onBackgroundSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
