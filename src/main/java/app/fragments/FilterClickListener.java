package app.fragments;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View hostView)
    {
        // Runs j0(0) on the fragment's list for each click.
        filterFragment.recyclerView.j0(0);
    }

    public FilterClickListener(FilterFragment tab_FilterList)
    {
        filterFragment = tab_FilterList;
    }

    public final FilterFragment filterFragment;
}
