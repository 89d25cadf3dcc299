/*
 * Makes the attached view on the settings screen act like the back key by calling the activity's
 * onBackPressed.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SettingsBackListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
