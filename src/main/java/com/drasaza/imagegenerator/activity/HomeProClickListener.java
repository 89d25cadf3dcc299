/*
 * Home screen handler that logs a HOME/PRO analytics event, then starts the intent obtained from
 * b_2.m for a result with request code 101 and the activity_result extra, animating the change
 * with the platform slide-in-left and slide-out-right transitions.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

import android.support.v4.media.session.b_2;

public final class HomeProClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeProClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.analytics.logEvent("HOME", "PRO");
        Intent proIntent = b_2.m(mainActivity);
        proIntent.putExtra("activity_result", true);
        mainActivity.startActivityForResult(proIntent, 101);
        mainActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
