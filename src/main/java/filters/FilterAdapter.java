/*
 * Binds the thumbnail and name at the same position into an item_editor_filter row and marks the
 * selected row. A tap stores its position, rebinds every row so the old and new selections redraw,
 * and passes the tapped name to the listener. thumbnails and names must be the same length, since
 * the item count comes from thumbnails alone.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;

import java.util.List;

/**
 * Row of filter thumbnails with their names; a tap tells the listener the filter's name.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final List<Bitmap> thumbnails;
    public final FilterListener listener;
    public final Context context;
    public final List<String> names;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    public int selectedPosition;

    public FilterAdapter(List<Bitmap> thumbnails, FilterListener listener, Context context, List<String> names) {
        this.thumbnails = thumbnails;
        this.listener = listener;
        this.context = context;
        this.names = names;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_editor_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.thumb.setImageBitmap(thumbnails.get(position));
        holder.name.setText(names.get(position));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(view -> {
            // Reads the holder's position at click time, because the bound position can be out of
            // date; a click while the holder has no position is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = index;
            notifyDataSetChanged();
            listener.onFilterSelected(names.get(index));
        });
    }

    @Override
    public int getItemCount() {
        // Counted from thumbnails only, so a shorter names list throws in onBindViewHolder.
        return thumbnails.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.filter_thumb);
            name = view.findViewById(R.id.filter_name);
        }
    }
}
