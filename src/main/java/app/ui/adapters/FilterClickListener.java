/*
 * Handles a tap on a filter card: unless the tapped card is already selected in grid mode, it
 * refreshes the old pending row, moves the previous selection into pendingPosition, selects the
 * tapped position, writes the position, title and style index to b_2.E, b_2.N and b_2.M, tells the
 * FilterSelectListener, and refreshes the tapped row.
 */
package app.ui.adapters;

import android.support.v4.media.session.b_2;
import android.view.View;

import com.drasaza.imagegenerator.models.AIFiltersModel;

import listeners.FilterSelectListener;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.gridLayout || adapter.selectedPosition != position) {
            adapter.notifyItemChanged(adapter.pendingPosition);
            adapter.pendingPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            b_2.E = position;
            b_2.N = ((AIFiltersModel) adapter.items.get(position)).getTitle();
            b_2.M = ((AIFiltersModel) adapter.items.get(position)).getStyleIndex();
            ((FilterSelectListener) adapter.listener).select(position);
            adapter.notifyItemChanged(position);
        }
    }
}
