/*
 * Handles a tap on a MultiTypeAdapter row: it stores the tapped position in the adapter's
 * selectedPosition, then forwards the view to the RecentFragment held in the adapter's data field,
 * so the position is already set when onItemClick runs.
 */
package app.ui.adapters;

import android.view.View;

import background.MultiTypeAdapter;

import com.drasaza.imagegenerator.activity.ui.recent.RecentFragment;

public final class RecentClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public RecentClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        ((RecentFragment) adapter.data).onItemClick(view);
    }
}
