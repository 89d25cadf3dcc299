/*
 * Click handler that smooth-scrolls a FilterCategoryFragment's recyclerView back to position 0,
 * using the fragment it was constructed with.
 */
package app.fragments;

import android.view.View;

import fragments.FilterCategoryFragment;

public final class FilterClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View hostView)
    {
        // Scrolls the page's list back to the top.
        filterFragment.recyclerView.smoothScrollToPosition(0);
    }

    public FilterClickListener(FilterCategoryFragment tab_FilterList)
    {
        filterFragment = tab_FilterList;
    }

    public final FilterCategoryFragment filterFragment;
}
