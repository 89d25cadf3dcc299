/*
 * Holds one background-option row and is its own click listener: a tap records the row as the
 * adapter's selectedPosition, applies that option to the OverlayView's preview, then rebinds all
 * rows so the highlight moves.
 */
package background;

import com.drasaza.imagegenerator.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ConstraintLayout container;
    public final View preview;
    public final MultiTypeAdapter adapter;

    public ItemViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        preview = view.findViewById(R.id.ui_option_preview);
        container = view.findViewById(R.id.ui_option_container);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns NO_POSITION for a holder no longer tied to a row, so such
        // taps are ignored.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.selectedPosition = position;
        // Requires the adapter's data to hold the OverlayView and items an ArrayList of
        // BackgroundOption.
        OverlayView dialog = (OverlayView) adapter.data;
        BackgroundOption backgroundOption = (BackgroundOption) ((ArrayList) adapter.items).get(position);
        if (backgroundOption.isColor) {
            dialog.previewView.setBackgroundColor(backgroundOption.fillValue);
        } else {
            // Blur keeps the current preview and only reveals the blur controls; other image
            // options hide them, while color options leave them unchanged.
            if (backgroundOption.key.equals("Blur")) {
                dialog.blurControls.setVisibility(View.VISIBLE);
            } else {
                dialog.previewView.setBackgroundResource(backgroundOption.fillValue);
                dialog.blurControls.setVisibility(View.GONE);
            }
        }
        dialog.previewView.invalidate();
        adapter.notifyDataSetChanged();
    }
}
