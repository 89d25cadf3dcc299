package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * One listener for the exit and retry dialog buttons on the text-to-image result screen; actionId
 * picks the button.
 */
public final class TextToImageResultClickListener implements View.OnClickListener {

    // Determines the specific type of action associated with a button click.
    public final int actionId;

    // Holds the reference to the TextToImageResultActivity instance.
    public final TextToImageResultActivity textToImageResultActivity;

    // Constructor to initialize the class with required parameters.
    public TextToImageResultClickListener(TextToImageResultActivity textToImageResultActivity, int actionId) {
        this.actionId = actionId;
        this.textToImageResultActivity = textToImageResultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Cases 0 and 2 do the same thing: the result is shown only when generation has
            // already finished.
            case 0:
                // Dismisses an alert dialog and calls a specific method if a flag is set.
                textToImageResultActivity.exitDialog.dismiss();
                textToImageResultActivity.isExitDialogShowing = false;
                if (textToImageResultActivity.isGenerationDone) {
                    textToImageResultActivity.showResult();
                }
                return;

            // When a result is on screen this returns to the input layout instead of closing the
            // activity; otherwise the activity finishes.
            case 1:
                // Cancels the generation task, then either returns to the input layout or finishes the activity.
                textToImageResultActivity.generationTask.cancel();
                textToImageResultActivity.exitDialog.dismiss();
                textToImageResultActivity.isExitDialogShowing = false;

                if (textToImageResultActivity.isResultShown) {
                    textToImageResultActivity.inputLayout.setVisibility(View.VISIBLE);
                    textToImageResultActivity.resultLayout.setVisibility(View.GONE);
                    textToImageResultActivity.isResultShown = false;
                    return;
                }

                textToImageResultActivity.finish();
                return;

            case 2:
                // Dismisses an alert dialog and calls a specific method if a flag is set.
                textToImageResultActivity.exitDialog.dismiss();
                textToImageResultActivity.isExitDialogShowing = false;
                if (textToImageResultActivity.isGenerationDone) {
                    textToImageResultActivity.showResult();
                }
                return;

            case 3:
                // pendingAction is compared ignoring case; any other value retries nothing but
                // still closes the dialog. A null pendingAction throws.
                if (textToImageResultActivity.pendingAction.equalsIgnoreCase("TEXT_TO_IMAGE")) {
                    textToImageResultActivity.generateImage();
                } else if (textToImageResultActivity.pendingAction.equalsIgnoreCase("ENHANCE_PHOTOS")) {
                    textToImageResultActivity.enhancePhoto();
                }

                textToImageResultActivity.retryDialog.dismiss();
                textToImageResultActivity.isRetryDialogShowing = false;

                return;

            default:
                // Dismisses an alert dialog and resets a flag.
                textToImageResultActivity.retryDialog.dismiss();
                textToImageResultActivity.isRetryDialogShowing = false;
                return;
        }
    }
}
