/*
 * Once the ad flow ends, this listener picks what to launch by type. Type 0 builds an
 * ActivityCallback whose options ask for one image with only REMOVE_BG set, then starts it from
 * the generator activity. Any other type opens AiImageGeneratorActivity from the activity's
 * homeActivity.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ads.AdFlowListener;
import app.callbacks.ActivityCallback;
import app.coroutines.CoroutineUtils;

public final class AiImageGeneratorOptionsListener implements AdFlowListener {
  public final int type;
  public final ImageGeneratorActivity imageGeneratorActivity;

  public AiImageGeneratorOptionsListener(ImageGeneratorActivity imageGeneratorActivity, int type) {
    super();
    this.type = type;
    this.imageGeneratorActivity = imageGeneratorActivity;
  }

  @Override
  // This method is invoked when the ad flow starts
  // Empty method
  public void onFlowStart()  {
  }

  // This method is invoked when the ad flow ends
  @Override
  public void onFlowEnd() {
    switch(this.type) {
      case 0: {

        // The six keys match those set in ImageGeneratorFeatureListener, but here REMOVE_BG is the
        // only flag set to true.
        ActivityCallback activityCallback = CoroutineUtils.createBuilder();
        ((Bundle) activityCallback.options).putInt("MAX_COUNT", 1);
        ((Bundle) activityCallback.options).putBoolean("RESTORE_PHOTOS", false);
        ((Bundle) activityCallback.options).putBoolean("REMOVE_OBJECTS", false);
        ((Bundle) activityCallback.options).putBoolean("REMOVE_BG", true);
        ((Bundle) activityCallback.options).putBoolean("PREVIEW_ENABLED", false);
        ((Bundle) activityCallback.options).putBoolean("SHOW_CAMERA", false);
        activityCallback.start(this.imageGeneratorActivity);
        break;
      }
      default: {
        // Every type other than 0 lands here, not just 1, and homeActivity serves as both the
        // Intent's context and the launcher.
        this.imageGeneratorActivity.homeActivity.startActivity(new Intent(this.imageGeneratorActivity.homeActivity, AiImageGeneratorActivity.class));
      }
    }
  }
}
