package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.view.View;

import android.support.v4.media.session.b_2;

/**
 * One listener for the exit and retry dialog buttons on the image result screen; actionType picks
 * the button.
 */
public final class ImageResultDialogClickListener implements View.OnClickListener {
  // Identifier that determines the behavior of the click event
  public final int actionType;

  public final ImageResultActivity imageResultActivity;

  // Constructor to initialize the class with the specified actionType and ImageResultActivity
  public ImageResultDialogClickListener(ImageResultActivity imageResultActivity, int actionType) {
    super();
    this.actionType = actionType;
    this.imageResultActivity = imageResultActivity;
  }

  // This method gets invoked when a click event happens
  @Override
  public final void onClick(View view) {

    /* Handles the buttons of the exit and retry dialogs: closing them, cancelling the
    generation, retrying it, and updating the AI filter usage for the current feature.
     */

    switch (this.actionType) {

      // Case 0, close a dialog
      case 0:
        imageResultActivity.exitDialog.dismiss();
        imageResultActivity.isExitDialogShowing = false;
        break;

      // Case 1, cancel the generation and return to the editing layout
      case 1:

        imageResultActivity.generationTask.cancel();
        // For AI filters a cancelled run is marked in the usage tracker and the shown count is
        // refreshed from it.
        if (imageResultActivity.featureType.equalsIgnoreCase("AI_FILTERS")) {
          imageResultActivity.usageTracker.mark(b_2.E, false);
          imageResultActivity.usageCountText = "" + imageResultActivity.usageTracker.getCount();
        }
        imageResultActivity.exitDialog.dismiss();
        imageResultActivity.isExitDialogShowing = false;
        imageResultActivity.editLayout.setVisibility(View.VISIBLE);
        imageResultActivity.resultLayout.setVisibility(View.GONE);
        imageResultActivity.isResultShown = false;
        imageResultActivity.refreshUi();
        break;

      // Case 2, close a dialog
      case 2:

        imageResultActivity.exitDialog.dismiss();
        imageResultActivity.isExitDialogShowing = false;
        break;

      // Case 3, retry the generation.
      case 3:
        Bitmap bitmap = ImageResultActivity.currentBitmap;
        imageResultActivity.retryGeneration();
        imageResultActivity.retryDialog.dismiss();
        imageResultActivity.isRetryDialogShowing = false;
        break;

      // Default Case, close the retry dialog.
      // For AI Filters it also logs the failure and updates the usage.
      default:
        imageResultActivity.retryDialog.dismiss();
        imageResultActivity.isRetryDialogShowing = false;
        if (imageResultActivity.featureType.equalsIgnoreCase("AI_FILTERS")) {
          imageResultActivity.analytics.logResult(b_2.N, "FAIL");
          imageResultActivity.usageTracker.mark(b_2.E, false);
          imageResultActivity.usageCountText = "" + imageResultActivity.usageTracker.getCount();
        }
        break;
    }
  }
}
