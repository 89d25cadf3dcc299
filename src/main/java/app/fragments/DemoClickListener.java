package app.fragments;

import android.view.View;

public final class DemoClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View hostView)
    {
        // Runs j0(0) on the fragment's list for each click.
        demoFragment.recyclerView.j0(0);
    }

    public DemoClickListener(FaceswapFragment tab_FilterList)
    {
        demoFragment = tab_FilterList;
    }

    public final FaceswapFragment demoFragment;
}
