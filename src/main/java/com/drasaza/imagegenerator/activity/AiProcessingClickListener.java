package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import android.support.v4.media.session.b_2;

/**
 * One listener for the exit and retry dialogs on the AI processing screen; actionType picks the
 * button.
 */
public final class AiProcessingClickListener implements View.OnClickListener {
  // Holds the identifier for the specific action type associated with the click.
  public final int actionType;

  // Holds the instance of the AiProcessingActivity to access its views and methods.
  public final AiProcessingActivity aiProcessingActivity;

  // Constructor to initialize the click listener with the specific AiProcessingActivity and action type.
  public AiProcessingClickListener(AiProcessingActivity aiProcessingActivity, int actionType) {
    this.actionType = actionType;
    this.aiProcessingActivity = aiProcessingActivity;
  }

  // Handle specific actions and operations within the AiProcessingActivity
  @Override
  public final void onClick(View view) {
    switch (this.actionType) {

      // Case 0: Close the dialog and, if processing is done, show the result.
      case 0:
        aiProcessingActivity.discardDialog.dismiss();
        aiProcessingActivity.setBackPressHandled(false);
        if (aiProcessingActivity.getHasResult()) {
          long elapsedTime = System.currentTimeMillis() - aiProcessingActivity.getStartTime();
          long delay = b_2.g0 * 1000;
          // The false in this condition means the delayed path never runs, so the result always
          // opens at once.
          if (false && elapsedTime < delay) {
            new Handler().postDelayed(new AiProcessingTask(aiProcessingActivity, 2), delay - elapsedTime);
          } else {
            aiProcessingActivity.openResultScreen();
          }
        }
        break;


      // Case 1: Cancel processing, close the dialog and finish the activity.
      case 1:
        aiProcessingActivity.settings.cancel();
        aiProcessingActivity.discardDialog.dismiss();
        aiProcessingActivity.setBackPressHandled(false);
        aiProcessingActivity.finish();
        break;

      // Case 2: Close the dialog and, if processing is done, show the result.
      case 2:
        aiProcessingActivity.discardDialog.dismiss();
        aiProcessingActivity.setBackPressHandled(false);
        if (aiProcessingActivity.getHasResult()) {
          long elapsedTime = System.currentTimeMillis() - aiProcessingActivity.getStartTime();
          long delay = b_2.g0 * 1000;
          if (false && elapsedTime < delay) {
            new Handler().postDelayed(new AiProcessingTask(aiProcessingActivity, 3), delay - elapsedTime);
          } else {
            aiProcessingActivity.openResultScreen();
          }
        }
        break;


      // Case 3: Retry processing and close the retry dialog.
      case 3:
        Bitmap bitmap = AiProcessingActivity.sharedBitmap;
        aiProcessingActivity.retryGeneration();
        aiProcessingActivity.retryDialog.dismiss();
        break;

      // Default Case: Close the retry dialog without any further action.
      default:
        aiProcessingActivity.retryDialog.dismiss();
        break;
    }
  }
}
