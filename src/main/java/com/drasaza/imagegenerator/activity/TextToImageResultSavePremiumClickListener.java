package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Save button for users without a reward ad; it routes to subscription.
 */
public final class TextToImageResultSavePremiumClickListener implements View.OnClickListener {
    public final TextToImageResultActivity textToImageResultActivity;

    // Constructor
    public TextToImageResultSavePremiumClickListener(TextToImageResultActivity textToImageResultActivity) {
        super();
        this.textToImageResultActivity = textToImageResultActivity;
    }

    // Handles saving the image for premium users. Logs the action, dismisses the save dialog, sets the action type, and opens the subscription
    @Override
    public void onClick(View view) {
        textToImageResultActivity.analytics.trackEvent("RESULT", "SAVE_PREMIUM");
        textToImageResultActivity.saveDialog.dismiss();
        // pendingAction is set before the subscription screen opens, so the save can resume
        // afterwards.
        textToImageResultActivity.pendingAction = "SAVE_IMAGE";
        textToImageResultActivity.openSubscription();
    }
}
