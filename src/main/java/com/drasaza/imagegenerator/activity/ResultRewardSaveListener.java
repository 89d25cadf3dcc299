/*
 * Click listener that turns off the interstitial-on-save flag before closing the exit dialog. It
 * logs the reward-save event and shows a rewarded ad whose callback is built from this listener.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.ads.AdManager;

public final class ResultRewardSaveListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ResultRewardSaveListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ImageResultActivity activity = this.activity;
        activity.showInterstitialOnSave = false;
        activity.exitDialog.dismiss();
        activity.analytics.logEvent("RESULT", "EXIT_DIALOG_REWARD_SAVE");
        AdManager.showRewardedAd(activity, new com.facebook.b_2(this, 8));
    }
}
