/*
 * Holds one tab whose title view is the TabTextView itself, and attaches a TabClickListener so
 * that tapping the tab moves the owning TabAdapter's pager to it.
 */
package app.ui.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widgets.TabTextView;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TabAdapter adapter;
    public final TextView titleView;

    public TabViewHolder(TabAdapter tabAdapter, TabTextView tabTextView) {
        super(tabTextView);
        this.adapter = tabAdapter;
        this.titleView = tabTextView;
        tabTextView.setOnClickListener(new TabClickListener(this));
    }
}
