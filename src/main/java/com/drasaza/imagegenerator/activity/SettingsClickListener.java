/*
 * On click, passes the settings activity to a single helper call. The clicked view is not used.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settings = this.activity;
        android.support.v4.media.session.b_2.z(settings);
    }
}
