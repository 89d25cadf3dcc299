/*
 * Builds square icon cells in code and binds each to an AspectRatioItem, checking identity against
 * selectedItem to pick the icon. A tap makes the item selected, rebinds every row so the old
 * selection reverts, then reports the item to the listener. items and listener must be set before
 * the list is shown or tapped.
 */
package ratio;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The crop ratio list: the selected ratio shows its selected icon; a tap selects and reports it.
 */
public final class AspectRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public List<AspectRatioItem> items;
    public AspectRatioItem selectedItem;
    public AspectRatioListener listener;

    public AspectRatioAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // Cells are an eighth of the screen width square; a 1080 pixel wide screen gives 135 by
        // 135 pixel icons.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 8;
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AspectRatioItem item = items.get(position);
        ImageView icon = (ImageView) holder.itemView;
        icon.setImageResource(item == selectedItem ? item.selectedRes : item.unselectedRes);
        icon.setContentDescription(item.title);
        icon.setOnClickListener(v -> {
            selectedItem = item;
            notifyDataSetChanged();
            listener.onAspectRatioSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
