package app.ui.adapters;

import android.view.View;

import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;

/**
 * Logs the section and opens the face swap screen with the adapter's icon name.
 */
public final class SeeAllClickListener implements View.OnClickListener {
    public final HomeSectionAdapter adapter;

    public SeeAllClickListener(HomeSectionAdapter homeSectionAdapter) {
        this.adapter = homeSectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        HomeSectionAdapter homeSectionAdapter = this.adapter;
        HomeNewFragment homeNewFragment = homeSectionAdapter.fragment;
        String iconName = homeSectionAdapter.icon;
        // There is no separator, so an icon name of "X" gives the event "SEE_ALLX".
        StringBuilder sb = new StringBuilder("SEE_ALL");
        sb.append(iconName);
        homeNewFragment.analytics.logEvent("HOME", ""+sb);
        ((MainActivity) homeNewFragment.requireActivity()).openFaceSwap(iconName);
    }
}
