/*
 * Click listener that records a REMOVE_OBJECTS EXIT event and then runs the activity's back
 * handling, the same step as the close button.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class RemoveObjectsExitListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public RemoveObjectsExitListener(RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RemoveObjectsActivity activity = this.activity;
        activity.analytics.trackEvent("REMOVE_OBJECTS", "EXIT");
        activity.onBackPressed();
    }
}
