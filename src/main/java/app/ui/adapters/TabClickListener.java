/*
 * Moves a single selection to its bound position. It redraws the old row, stores the new position,
 * hands the clicked view to the ViewClickHandler in the adapter's data, and then redraws the new
 * row.
 */
package app.ui.adapters;

import android.view.View;

import handlers.ViewClickHandler;

import background.MultiTypeAdapter;

public final class TabClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public TabClickListener(MultiTypeAdapter multiTypeAdapter, int position) {
        this.adapter = multiTypeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Notifying before the overwrite lets the previous row clear its highlight; when the
        // tapped row is already selected, the same position is notified twice.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        int newPosition = this.position;
        multiTypeAdapter.selectedPosition = newPosition;
        ((ViewClickHandler) multiTypeAdapter.data).onItemClick(view);
        this.adapter.notifyItemChanged(newPosition);
    }
}
