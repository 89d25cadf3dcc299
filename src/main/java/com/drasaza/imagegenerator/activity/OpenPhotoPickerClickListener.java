package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;

/**
 * Click handler that opens the photo picker and expects a result back.
 */
public final class OpenPhotoPickerClickListener implements View.OnClickListener {
  // The `AiImageGeneratorActivity` whose click events this listener handles
  public final AiImageGeneratorActivity aiImageGeneratorActivity;

  // Constructor that initializes the reference to the `AiImageGeneratorActivity`.
  public OpenPhotoPickerClickListener(AiImageGeneratorActivity imageGeneratorActivity) {
    this.aiImageGeneratorActivity = imageGeneratorActivity;
  }

  // Overriding the onClick method to handle the click events for a specific view in the `AiImageGeneratorActivity`
  @Override
  public void onClick(View view) {
    // Define an intent to start the `PhotoPickerActivity` for photo selection
    Intent intent = new Intent(this.aiImageGeneratorActivity, PhotoPickerActivity.class);

    // Set a boolean extra value that indicates the activity result
    intent.putExtra("activity_result", true);

    // Start the `PhotoPickerActivity` to allow the user to select a photo, with a request code of 20 to indicate the purpose of the activity.
    this.aiImageGeneratorActivity.startActivityForResult(intent, 20);
  }

}
