/*
 * Forwards each tap to the activity's startRemoval and keeps no state, so whether anything is sent
 * is decided there.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Button shown after a result or failure: sends the areas brushed on the current photo.
 */
public final class ApplyButtonClickListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public ApplyButtonClickListener(RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startRemoval();
    }
}
