/*
 * Handles the enhance tap on the text-to-image result screen. It logs an analytics event, reads
 * the free generation count, then sets canProceed on the activity. It either stores a pending
 * action and calls b_2.B with the result bitmap, or calls proceedToEnhance directly.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import utils.ActivityUtils;

public final class EnhancePhotosClickListener implements View.OnClickListener {
    public final TextToImageResultActivity activity;

    public EnhancePhotosClickListener(TextToImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextToImageResultActivity textToImageResultActivity = this.activity;
        textToImageResultActivity.analytics.logEvent("RESULT", "ENHANCE_PHOTOS");
        textToImageResultActivity.getClass();
        int count = ActivityUtils.getFreeGenerationCount(textToImageResultActivity);
        if (1 == 0 && count <= 0) {
            // canProceed records which branch ran; this branch also stores ENHANCE_PHOTOS as
            // pendingAction.
            textToImageResultActivity.canProceed = false;
            textToImageResultActivity.pendingAction = "ENHANCE_PHOTOS";
            android.support.v4.media.session.b_2.B(textToImageResultActivity, textToImageResultActivity, TextToImageResultActivity.resultBitmap, "", false);
        } else {
            // canProceed is set before proceedToEnhance runs, so that call already sees true.
            textToImageResultActivity.canProceed = true;
            textToImageResultActivity.proceedToEnhance();
        }
    }
}
