/*
 * Starts the screen whose intent b_2.m builds from the settings activity, marked with
 * activity_result set to true, for a result under request code 101, with a slide transition.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

public final class SettingsResultListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsResultListener(SettingsActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity act = activity;
        Intent intent = android.support.v4.media.session.b_2.m(act);
        intent.putExtra("activity_result", true);
        act.startActivityForResult(intent, 101);
        act.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
