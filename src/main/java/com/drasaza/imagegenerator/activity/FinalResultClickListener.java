/*
 * Click handler on the final result screen. It passes the screen and a callback that wraps this
 * listener to AdManager.showAd under the "final_result" placement name.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.ads.AdManager;

public final class FinalResultClickListener implements View.OnClickListener {
    public final FinalActivity activity;

    public FinalResultClickListener(final FinalActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        com.facebook.b_2 callback = new com.facebook.b_2(this, 7);
        AdManager.showAd(activity, callback, "final_result");
    }
}
