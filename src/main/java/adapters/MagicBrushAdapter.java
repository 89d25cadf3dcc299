/*
 * Shows a fixed list of MagicBrush swatches in a RecyclerView and keeps one of them selected. Each
 * cell shows a top-left to bottom-right gradient of the brush's colors, plus its name. A tap
 * stores the new index, sets that brush on the editor's brush drawing view and rebinds all cells
 * to move the highlight.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.util.Arrays;
import java.util.List;

import brush.MagicBrush;
import filters.FilterAdapter;

/**
 * The magic brushes as swatches; a tap makes the brush the one the editor's brush layer paints
 * with.
 */
public class MagicBrushAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final List<MagicBrush> brushes;
    public final PhotoEditorView editorView;
    /**
     * Starts at 0: the first swatch is highlighted, but the brush layer gets a brush only on a
     * tap.
     */
    public int selectedIndex;

    public MagicBrushAdapter(Context context, PhotoEditorView editorView) {
        this.brushes = loadBrushes(context);
        this.editorView = editorView;
    }

    /**
     * Builds the brushes in code; Arrays.asList returns a fixed-size list, so add or remove throw
     * UnsupportedOperationException.
     */
    public static List<MagicBrush> loadBrushes(Context context) {
        // Each int is an ARGB color, and the gradient uses a brush's colors in the order given,
        // the first at the top-left.
        return Arrays.asList(new MagicBrush("Rainbow", 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF),
                new MagicBrush("Fire", 0xFFFFD700, 0xFFFF4500, 0xFF8B0000),
                new MagicBrush("Ocean", 0xFFE0FFFF, 0xFF1E90FF, 0xFF000080),
                new MagicBrush("Candy", 0xFFFFFFFF, 0xFFFF1493));
    }

    @Override
    public FilterAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterAdapter.Holder holder, int position) {
        MagicBrush brush = brushes.get(position);
        holder.thumb.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR, brush.colors));
        holder.name.setText(brush.name);
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(view -> {
            // Uses the live adapter position, so a tap after a list shift picks the brush the cell
            // now shows; NO_POSITION is skipped.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = index;
            editorView.getBrushDrawingView().setCurrentMagicBrush(brushes.get(selectedIndex));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }
}
