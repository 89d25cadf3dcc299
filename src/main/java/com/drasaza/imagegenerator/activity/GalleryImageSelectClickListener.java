/*
 * Select button handler for the gallery. It forwards the tap to the fragment behind the current
 * pager page and uses the activity's shared isProcessing flag to turn away further taps once one
 * has been accepted.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class GalleryImageSelectClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryImageSelectClickListener(final GalleryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final GalleryActivity activity = this.activity;
        // Only pages 0 and 2 submit a selection; page 1 (albums) leaves the flag clear.
        if (!activity.isProcessing && activity.viewPager.getCurrentItem() != 1) {
            // This class sets the flag but never clears it, so every later tap is ignored until
            // other code resets it.
            activity.isProcessing = true;
            activity.analytics.logAction("image_selected");
            if (activity.viewPager.getCurrentItem() == 0) {
                activity.firstPageFragment.openSelectedRecent();
            }
            if (activity.viewPager.getCurrentItem() == 2) {
                activity.thirdPageFragment.openSelectedDemo();
            }
        }
    }
}
