/*
 * Lists the BitmapFilters effect names as cells and keeps one of them selected. A tap filters the
 * editor's current bitmap with that effect, hands the result to the brush drawing view as its
 * effect bitmap, then rebinds every cell to move the highlight.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import filters.BitmapFilters;
import filters.FilterAdapter;

/**
 * The effects the effect brush can paint; a tap gives the brush layer the photo with that effect.
 */
public class EffectAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final PhotoEditorView editorView;
    /**
     * Starts at 0, so the first effect is highlighted before any tap.
     */
    public int selectedIndex;

    public EffectAdapter(PhotoEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public FilterAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterAdapter.Holder holder, int position) {
        holder.name.setText(BitmapFilters.EFFECT_NAMES[position]);
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(view -> {
            // Uses the holder's live position rather than the bound one, so a cell that has
            // shifted applies the right effect; NO_POSITION during removal or layout is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = index;
            editorView.getBrushDrawingView().effectBitmap = BitmapFilters.applyFilter(editorView.getCurrentBitmap(), BitmapFilters.EFFECT_NAMES[selectedIndex]);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return BitmapFilters.EFFECT_NAMES.length;
    }
}
