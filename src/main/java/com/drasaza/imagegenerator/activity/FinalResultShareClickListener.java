/*
 * Share click handler on the final result screen. It passes the screen and a callback that wraps
 * this listener to AdManager.showAd under the same "final_result" placement name as the other
 * result button.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.ads.AdManager;

public final class FinalResultShareClickListener implements View.OnClickListener {
    public final FinalActivity activity;

    public FinalResultShareClickListener(final FinalActivity finalActivity) {
        activity = finalActivity;
    }

    @Override
    public void onClick(View view) {
        c0.h_2 callback = new c0.h_2(this, 9);
        AdManager.showAd(activity, callback, "final_result");
    }
}
