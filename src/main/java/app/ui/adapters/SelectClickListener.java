/*
 * Moves a single selection to its bound position. It redraws the previously selected row, stores
 * the new position, forwards the view to the DemoImagesFragment held in the adapter's data, and
 * then redraws the new row.
 */
package app.ui.adapters;

import android.view.View;

import app.fragments.DemoImagesFragment;

import background.MultiTypeAdapter;

public final class SelectClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public SelectClickListener(MultiTypeAdapter multiTypeAdapter, int position) {
        this.adapter = multiTypeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The old position has to be notified before it is overwritten, or the previous row keeps
        // its selected look. Tapping the row that is already selected notifies that position
        // twice.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        int newPosition = this.position;
        multiTypeAdapter.selectedPosition = newPosition;
        ((DemoImagesFragment) multiTypeAdapter.data).onItemClick(view);
        this.adapter.notifyItemChanged(newPosition);
    }
}
