/*
 * Routes a tap on a slider banner: it stores the item's module on HomeNewFragment, logs two HOME
 * events, then opens the matching screen through MainActivity, either face swap, the filters tab,
 * the text-to-image module or, for any other module, that module by name.
 */
package app.ui.adapters;

import android.support.v4.media.session.b_2;
import android.view.View;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;
import com.drasaza.imagegenerator.models.SliderItems;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class SliderClickListener implements View.OnClickListener {
    public final SliderAdapter adapter;
    public final int position;

    public SliderClickListener(SliderAdapter sliderAdapter, int position) {
        this.adapter = sliderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HomeNewFragment fragment = adapter.fragment;
        SliderItems sliderItem = (SliderItems) adapter.items.get(position);
        fragment.getClass();
        fragment.module = sliderItem.getModule();

        // The first event name carries the module, e.g. "TRY_NOW_FACE_SWAP"; the second is always
        // plain "TRY_NOW".
        fragment.analytics.trackEvent("HOME", "TRY_NOW_" + fragment.module);
        fragment.analytics.trackEvent("HOME", "TRY_NOW");

        // Module names are compared ignoring case.
        if (fragment.module.equalsIgnoreCase("FACE_SWAP")) {
            // A non-empty title is passed in lower case as the filter, e.g. "Anime" becomes
            // "anime"; an empty title passes an empty string.
            String filter = "";
            if (!sliderItem.getTitle().equalsIgnoreCase(""))
                filter = sliderItem.getTitle().toLowerCase();
            ((MainActivity) fragment.requireActivity()).openFaceSwap(filter);
        } else if (fragment.module.equalsIgnoreCase("AI_FILTERS")) {
            MainActivity activity = (MainActivity) fragment.requireActivity();
            activity.getClass();
            // b_2.O is cleared before the bottom navigation switches to the filters tab.
            b_2.O = "";
            ((BottomNavigationView) activity.binding.bottomNav).setSelectedItemId(R.id.navigation_filters);
        } else if (fragment.module.equalsIgnoreCase("TEXT_TO_IMAGE")) {
            // TEXT_TO_IMAGE opens only when b_2.a0_3 is true; otherwise the tap does nothing
            // beyond the logging.
            if (b_2.a0_3)
                ((MainActivity) fragment.requireActivity()).openModule("TEXT_TO_IMAGE", "");
        } else {
            ((MainActivity) fragment.requireActivity()).openModule(fragment.module, "");
        }
    }
}
