/*
 * Click listener for a tab that smooth-scrolls the adapter's ViewPager to the tab's position.
 */
package app.ui.home;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final TabViewHolder holder;

    public TabClickListener(TabViewHolder tabViewHolder) {
        this.holder = tabViewHolder;
    }

    @Override
    public void onClick(View view) {
        TabViewHolder tabViewHolder = this.holder;
        int adapterPosition = tabViewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, reported while the holder is not bound to an item; such
        // clicks are ignored.
        if (adapterPosition != -1) {
            tabViewHolder.adapter.pager.setCurrentItem(adapterPosition, true);
        }
    }
}
