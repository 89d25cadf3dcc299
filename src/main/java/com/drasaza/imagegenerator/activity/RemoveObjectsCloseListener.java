/*
 * Click listener that records a REMOVE_OBJECTS CLOSE event and then runs the activity's back
 * handling.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class RemoveObjectsCloseListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public RemoveObjectsCloseListener(RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RemoveObjectsActivity activity = this.activity;
        activity.analytics.trackEvent("REMOVE_OBJECTS", "CLOSE");
        activity.onBackPressed();
    }
}
