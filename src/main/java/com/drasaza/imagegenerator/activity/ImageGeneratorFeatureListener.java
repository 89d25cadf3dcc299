package com.drasaza.imagegenerator.activity;

import android.os.Bundle;

import app.ads.AdFlowListener;
import app.callbacks.ActivityCallback;
import app.coroutines.CoroutineUtils;

/**
 * Ad flow listener that starts the restore-photos or remove-objects picker after the ad flow ends.
 */
public final class ImageGeneratorFeatureListener implements AdFlowListener {
  // Based on the value of `TYPE`, this listener determines which feature to start
  // once the ad flow ends
  public final int TYPE;
  public final ImageGeneratorActivity imageGeneratorActivity;

// The constructor receives a type and a reference to an ImageGeneratorActivity.
public ImageGeneratorFeatureListener(ImageGeneratorActivity imageGeneratorActivity, int TYPE) {
    super();
    this.TYPE = TYPE;
    this.imageGeneratorActivity = imageGeneratorActivity;
}

// This method is invoked when the ad flow starts.
// Empty method
@Override
public void onFlowStart()  {
}

// This method is invoked when the ad flow ends
@Override
public void onFlowEnd() {
    // Both branches ask for one photo with preview and camera off; they differ only in which of
    // RESTORE_PHOTOS and REMOVE_OBJECTS is true.
    switch(TYPE) {

        // Case 0, this is the RESTORE PHOTOS case
        case 0: {

            // Create a new ActivityCallback using the CoroutineUtils.createBuilder() method.
            ActivityCallback activityCallback = CoroutineUtils.createBuilder();

            // Add various parameters to the options bundle of the activityCallback using putInt and putBoolean.
            // Each call takes a key and the value stored under that key
            ((Bundle) activityCallback.options).putInt("MAX_COUNT", 1);
            ((Bundle) activityCallback.options).putBoolean("RESTORE_PHOTOS", true);
            ((Bundle) activityCallback.options).putBoolean("REMOVE_OBJECTS", false);
            ((Bundle) activityCallback.options).putBoolean("REMOVE_BG", false);
            ((Bundle) activityCallback.options).putBoolean("PREVIEW_ENABLED", false);
            ((Bundle) activityCallback.options).putBoolean("SHOW_CAMERA", false);

            // Start it from the current ImageGeneratorActivity instance
            activityCallback.start(imageGeneratorActivity);

            break;
        }

        // Any other type, this is the REMOVE OBJECTS case
        default: {

            // Create a new ActivityCallback using the CoroutineUtils.createBuilder() method.
            ActivityCallback activityCallback = CoroutineUtils.createBuilder();

            // Add various parameters to the options bundle of the activityCallback using putInt and putBoolean.
            // Each call takes a key and the value stored under that key
            ((Bundle) activityCallback.options).putInt("MAX_COUNT", 1);
            ((Bundle) activityCallback.options).putBoolean("RESTORE_PHOTOS", false);
            ((Bundle) activityCallback.options).putBoolean("REMOVE_OBJECTS", true);
            ((Bundle) activityCallback.options).putBoolean("REMOVE_BG", false);
            ((Bundle) activityCallback.options).putBoolean("PREVIEW_ENABLED", false);
            ((Bundle) activityCallback.options).putBoolean("SHOW_CAMERA", false);

            // Start it from the current ImageGeneratorActivity instance
            activityCallback.start(imageGeneratorActivity);

            break;
        }
    }
}
}
