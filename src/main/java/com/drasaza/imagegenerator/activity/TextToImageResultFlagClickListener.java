/*
 * Handles the flag button on the text-to-image result screen. It logs a FLAG event under
 * TEXT_TO_IMAGE_RESULT and then hands the activity to b_2.A.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

import android.support.v4.media.session.b_2;

public final class TextToImageResultFlagClickListener implements View.OnClickListener {
    public final TextToImageResultActivity textToImageResultActivity;

    // Constructor
    public TextToImageResultFlagClickListener(TextToImageResultActivity textToImageResultActivity) {
        super();
        this.textToImageResultActivity = textToImageResultActivity;
    }

    // Handles the flag button. Logs the action and passes the activity to b_2.A
    @Override
    public void onClick(View view) {
        textToImageResultActivity.analytics.logEvent("TEXT_TO_IMAGE_RESULT", "FLAG");
        // The same activity is passed for both parameters.
        b_2.A(textToImageResultActivity, textToImageResultActivity);
    }
}
