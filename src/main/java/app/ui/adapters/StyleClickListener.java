/*
 * A click listener bound to one row position of a StyleAdapter that keeps a single
 * selectedPosition.
 */
package app.ui.adapters;

import android.view.View;

/**
 * Moves the single selection and redraws both the old and the new row.
 */
public final class StyleClickListener implements View.OnClickListener {
   /**
    * The bind-time position of the row this listener sits on.
    */
   public final int position;
   public final StyleAdapter adapter;

    public StyleClickListener(StyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With row 2 selected, tapping row 5 redraws 2, stores 5 and redraws 5; tapping 5 again
        // only redraws 5.
        int lastSelected = this.adapter.selectedPosition;
        int position = this.position;
        // Skipped when the same row is tapped again, so that row is not redrawn twice.
        if (lastSelected != position) {
            this.adapter.notifyItemChanged(lastSelected);
        }

        this.adapter.selectedPosition = position;
        // Redrawn after the field changes so the bind sees the new selection.
        this.adapter.notifyItemChanged(position);
    }
}
