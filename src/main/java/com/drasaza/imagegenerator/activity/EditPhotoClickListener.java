/*
 * Handles the result screen's edit tap: logs an analytics event, hands the result bitmap to the
 * photo editor through a static field, and opens the editor with a slide-in transition, passing
 * the watermark flag as an intent extra.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

public final class EditPhotoClickListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public EditPhotoClickListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageResultActivity imageResultActivity = this.activity;
        imageResultActivity.analytics.logEvent("RESULT", "EDIT_PHOTO");
        // The bitmap goes through a static field, not the intent, so it must be assigned before
        // startActivity for the field to hold it when the editor starts.
        PhotoEditorActivity.inputBitmap = ImageResultActivity.resultBitmap;
        Intent intent = new Intent(imageResultActivity, (Class<?>) PhotoEditorActivity.class);
        intent.putExtra("remove_watermark", imageResultActivity.removeWatermark);
        imageResultActivity.startActivity(intent);
        imageResultActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
