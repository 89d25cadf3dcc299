/*
 * Handles the reward-ad option of the save dialog. It logs SAVE_REWARD, clears rewardEarned,
 * closes the dialog and asks AdManager for a rewarded ad, passing a TaggedHolder that wraps this
 * listener with tag 2.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import app.ads.AdManager;

public final class TextToImageResultSaveRewardClickListener implements View.OnClickListener {
    public final TextToImageResultActivity textToImageResultActivity;

    // Constructor
    public TextToImageResultSaveRewardClickListener(TextToImageResultActivity textToImageResultActivity) {
        super();
        this.textToImageResultActivity = textToImageResultActivity;
    }

    // Initiates a reward ad and triggers the image saving process upon user reward
    @Override
    public void onClick(View view) {
        textToImageResultActivity.analytics.trackEvent("RESULT", "SAVE_REWARD");
        // Clearing the flag before the ad starts makes this ad begin with rewardEarned false.
        textToImageResultActivity.rewardEarned = false;
        textToImageResultActivity.saveDialog.dismiss();
        AdManager.showRewardedAd(textToImageResultActivity, new TaggedHolder(this, 2));
    }
}
