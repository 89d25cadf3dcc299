/*
 * Acts when an ad flow ends, choosing the action by type. Type 0 builds a photo-picker request
 * through CoroutineUtils and starts it with the generator activity. Any other type starts
 * AiGenerateActivity from that activity's homeActivity. onFlowStart does nothing, so neither
 * action can run before the ad is over.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ads.AdFlowListener;
import app.callbacks.ActivityCallback;
import app.coroutines.CoroutineUtils;

/**
 * Ad flow listener for the image generator; the action taken runs only after the ad flow ends.
 */
public final class ImageGeneratorEditorListener implements AdFlowListener {
  // Handles ad flow events started from ImageGeneratorActivity
  public final int type;
  /**
   * Kept so the listener can start the picker or the next screen once the flow ends.
   */
  public final ImageGeneratorActivity imageGeneratorActivity;

  // Constructor to initialize the listener with the specified ad flow type and the associated ImageGeneratorActivity instance
  public ImageGeneratorEditorListener(ImageGeneratorActivity imageGeneratorActivity, int type) {
    super();
    this.type = type;
    this.imageGeneratorActivity = imageGeneratorActivity;
  }

  // This method is invoked when the ad flow starts
  // Empty method
  @Override
  public void onFlowStart() {
  }

  // This method is invoked when the ad flow ends
  @Override
  public void onFlowEnd() {
    switch (this.type) {
      // Type 0 opens a single-photo picker with object removal, background removal, preview and
      // camera all off.
      case 0: {
        // createBuilder returns a callback whose options Bundle collects the picker settings
        // below; start launches it with the generator activity as host.
        ActivityCallback activityCallback = CoroutineUtils.createBuilder();
        ((Bundle) activityCallback.options).putInt("MAX_COUNT", 1);
        ((Bundle) activityCallback.options).putBoolean("REMOVE_OBJECTS", false);
        ((Bundle) activityCallback.options).putBoolean("REMOVE_BG", false);
        ((Bundle) activityCallback.options).putBoolean("PREVIEW_ENABLED", false);
        ((Bundle) activityCallback.options).putBoolean("SHOW_CAMERA", false);
        activityCallback.start(imageGeneratorActivity);
        break;
      }
      // Every type other than 0 opens AiGenerateActivity from the home activity.
      default: {
        // Both the Intent's context and the caller of startActivity are homeActivity, not the
        // generator activity itself.
        imageGeneratorActivity.homeActivity.startActivity(new Intent(imageGeneratorActivity.homeActivity, AiGenerateActivity.class));
      }
    }
  }
}
