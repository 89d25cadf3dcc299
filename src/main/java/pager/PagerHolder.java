/*
 * Only holds the ViewPager2 reference; the page changes themselves happen in the dispatching task.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A carousel's pager, advanced one page per tick by DispatchTask kind 27.
 */
public final class PagerHolder {
    public final ViewPager2 viewPager;

    public PagerHolder(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
