/*
 * Moves a StyleAdapter's single selection to the tapped row and redraws both the old and the new
 * row.
 */
package app.ui.adapters;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final StyleAdapter owner;
    public final int position;

    public SelectionClickListener(StyleAdapter ownerAdapter, int position) {
        this.owner = ownerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old position is saved before it is overwritten, so both rows can be refreshed.
        // Tapping the selected row refreshes it twice.
        int previousSelectedInt = owner.selectedPosition;
        owner.selectedPosition = position;
        owner.notifyItemChanged(previousSelectedInt);
        owner.notifyItemChanged(owner.selectedPosition);
    }
}
