/*
 * Opens the photo picker from the face swap screen with the activity_result extra and request code
 * 21, so the pick comes back to FaceSwapActivity's result handler, which tells it apart from the
 * target pick made with 22.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;

public final class FaceSwapPickSourceClickListener implements View.OnClickListener {
    public final FaceSwapActivity activity;

    public FaceSwapPickSourceClickListener(FaceSwapActivity faceSwapActivity) {
        this.activity = faceSwapActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FaceSwapActivity faceSwapActivity = this.activity;
        Intent intent = new Intent(faceSwapActivity, PhotoPickerActivity.class);
        intent.putExtra("activity_result", true);
        faceSwapActivity.startActivityForResult(intent, 21);
    }
}
