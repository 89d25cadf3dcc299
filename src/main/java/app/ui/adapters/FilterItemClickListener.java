/*
 * Handles a tap on a filter shown by HomeAdapter: it passes the position to the
 * FilterSelectListener held in the adapter's extra field, then writes the filter's position, title
 * and style index to static fields.
 */
package app.ui.adapters;

import android.support.v4.media.session.b_2;
import android.view.View;

import com.drasaza.imagegenerator.models.AIFiltersModel;

import listeners.FilterSelectListener;

public final class FilterItemClickListener implements View.OnClickListener {
    public final HomeAdapter holder;
    public final int position;
    public final AIFiltersModel filter;

    public FilterItemClickListener(HomeAdapter holder, int position, AIFiltersModel filter) {
        this.holder = holder;
        this.position = position;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        holder.getClass();
        ((FilterSelectListener) holder.extra).select(position);
        // These writes come after select, so code run inside select still reads the earlier b_2
        // values.
        b_2.E = position;
        b_2.N = filter.getTitle();
        b_2.M = filter.getStyleIndex();
    }
}
