package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Confirms the gallery selection once; isProcessing blocks repeat taps until the activity clears
 * it.
 */
public final class GalleryImageSelectClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryImageSelectClickListener(final GalleryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final GalleryActivity activity = this.activity;
        if (!activity.isProcessing) {
            activity.isProcessing = true;
            activity.analytics.trackEvent("image_selected");
            // Only pages 0 and 2 submit a selection; on page 1 the flag is still set and nothing
            // is submitted.
            if (activity.viewPager.getCurrentItem() == 0) {
                activity.firstPageFragment.submitSelection();
            }
            if (activity.viewPager.getCurrentItem() == 2) {
                activity.thirdPageFragment.submitSelection();
            }
        }
    }
}
