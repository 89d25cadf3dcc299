/*
 * Click handler that smooth-scrolls a PortraitCategoryFragment's recyclerView back to position 0,
 * using the fragment it was constructed with.
 */
package app.fragments;

import android.view.View;

import fragments.PortraitCategoryFragment;

public final class DemoClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View hostView)
    {
        // Scrolls the page's list back to the top.
        demoFragment.recyclerView.smoothScrollToPosition(0);
    }

    public DemoClickListener(PortraitCategoryFragment tab_FilterList)
    {
        demoFragment = tab_FilterList;
    }

    public final PortraitCategoryFragment demoFragment;
}
