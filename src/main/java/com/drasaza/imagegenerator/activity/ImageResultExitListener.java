/*
 * Sets NAV_HOME as the result screen's pending action and runs it through performPendingAction,
 * after logging an IMAGE_RESULT EXIT event.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Leaves the result screen for home, unless a save is still running.
 */
public final class ImageResultExitListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ImageResultExitListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageResultActivity activity = this.activity;

        // A tap during a save is dropped entirely, with no event logged.
        if (activity.isSaving) {
            return;
        }
        activity.analytics.logEvent("IMAGE_RESULT","EXIT");
        activity.pendingAction = "NAV_HOME";
        activity.performPendingAction();


    }
}
