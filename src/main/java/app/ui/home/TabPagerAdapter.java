/*
 * Base for tab adapters: it ties each adapter to a ViewPager and holds the selected tab position
 * that subclasses read when binding.
 */
package app.ui.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerAdapter extends RecyclerView.Adapter {
    public final ViewPager pager;
    public int selectedPosition;

    public TabPagerAdapter(ViewPager viewPager) {
        this.pager = viewPager;
    }
}
