/*
 * Home screen settings handler that logs a HOME/SETTINGS analytics event, then opens
 * SettingsActivity with a plain startActivity, so no result comes back, using the platform
 * slide-in-left and slide-out-right transition animations.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.analytics.logEvent("HOME", "SETTINGS");
        Intent intent = new Intent(mainActivity, SettingsActivity.class);
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
