/*
 * Handles the reward option of the save dialog: logs the action, clears the showing flag, closes
 * the dialog, then starts a rewarded ad with a callback holder tagged 27.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.ads.AdManager;
import app.media.TaggedCallbackHolder;

public final class RewardSaveClickListener implements View.OnClickListener {

    public final ImageResultActivity activity;

    public RewardSaveClickListener(ImageResultActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ImageResultActivity activity = this.activity;
        activity.analytics.logAction("RESULT","SAVE_REWARD");
        activity.isDialogShowing = false;
        activity.saveDialog.dismiss();

        AdManager.showRewardedAd(activity, new TaggedCallbackHolder(this, 27));
    }
}
