/*
 * Picks a tab after the user scrolls a RecyclerTabLayout's tab list. It sums horizontal deltas
 * while the list moves, and when scrolling stops it chooses a tab near the center based on the net
 * direction, then resets the sum. layoutManager and tabLayout must be set before the first idle
 * event.
 */
package app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.features.featuresfoto.sticker.adapter.RecyclerTabLayout;

public final class TabScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Net dx since the last idle event; a positive value means the list scrolled toward later
     * tabs.
     */
    public int scrolledDistance;
    public SwitchableLayoutManager layoutManager;
    public RecyclerTabLayout tabLayout;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            int distance = this.scrolledDistance;
            RecyclerTabLayout recyclerTabLayout = this.tabLayout;
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            // After a scroll to the right pick the first tab reaching the center, otherwise the last tab starting left of it
            if (distance > 0) {
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int width = recyclerTabLayout.getWidth() / 2;
                for (int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition(); findFirstVisibleItemPosition
                        <= findLastVisibleItemPosition; findFirstVisibleItemPosition++) {
                    View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
                    int left = findViewByPosition.getLeft();
                    // Example: in a 1000 px wide layout the center is 500, so a tab at left 420
                    // and width 100 ends at 520, which is at least 500, and it is chosen.
                    if (findViewByPosition.getWidth() + left >= width) {
                        recyclerTabLayout.selectTab(findFirstVisibleItemPosition);
                        break;
                    }
                }
            } else {
                int findFirstVisibleItemPosition2 = linearLayoutManager.findFirstVisibleItemPosition();
                int width3 = recyclerTabLayout.getWidth() / 2;
                for (int findLastVisibleItemPosition2 = linearLayoutManager.findLastVisibleItemPosition(); findLastVisibleItemPosition2
                        >= findFirstVisibleItemPosition2; findLastVisibleItemPosition2--) {
                    // Walking back from the last visible tab, the first tab whose left edge is at
                    // or before the center is chosen; with center 500, a tab starting at 480
                    // qualifies.
                    if (linearLayoutManager.findViewByPosition(findLastVisibleItemPosition2).getLeft() <= width3) {
                        recyclerTabLayout.selectTab(findLastVisibleItemPosition2);
                        break;
                    }
                }
            }
            // Reset on every idle event, even when no tab matched, so the next gesture's direction
            // is measured from zero.
            this.scrolledDistance = 0;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrolledDistance += dx;
    }
}
