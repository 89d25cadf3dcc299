/*
 * Keeps a RecyclerTabLayout in step with the ViewPager: scroll offsets move the tabs continuously,
 * and a page selected while the pager is idle jumps straight to its tab.
 */
package app.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.drasaza.imagegenerator.features.featuresfoto.sticker.adapter.RecyclerTabLayout;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public int scrollState;
    public final RecyclerTabLayout tabLayout;

    public TabPageChangeListener(RecyclerTabLayout recyclerTabLayout) {
        this.tabLayout = recyclerTabLayout;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.tabLayout.scrollToTabWithOffset(position, positionOffset, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // 0 is SCROLL_STATE_IDLE; during drags onPageScrolled already moves the tabs, and the jump
        // is skipped when the indicator is already on this position.
        if (this.scrollState == 0) {
            RecyclerTabLayout recyclerTabLayout = this.tabLayout;
            if (recyclerTabLayout.indicatorPosition != position) {
                recyclerTabLayout.scrollToTab(position);
            }
        }
    }
}
