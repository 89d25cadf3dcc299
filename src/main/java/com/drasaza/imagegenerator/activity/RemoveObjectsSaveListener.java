/*
 * Click listener that opens the result screen for the object-removal edit. The bitmaps go through
 * static fields of ImageResultActivity rather than the intent, so they are set before
 * startActivity. The intent carries the module name, isSaved as the free-generation flag and
 * use_bitmap only when true. It also carries either the demo image id, when this activity's extras
 * mark demoImages, or the original SELECTED_PHOTOS path.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class RemoveObjectsSaveListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public RemoveObjectsSaveListener(RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RemoveObjectsActivity activity = this.activity;
        activity.analytics.trackEvent("REMOVE_OBJECTS", "SAVE");
        // The current edited bitmap becomes the result, paired with the static source bitmap for
        // comparison on the result screen.
        ImageResultActivity.resultBitmap = activity.photoEditorView.getCurrentBitmap();
        ImageResultActivity.sourceBitmap = RemoveObjectsActivity.sourceBitmap;
        Intent intent = new Intent(activity, ImageResultActivity.class);
        intent.putExtra("module", "REMOVE_OBJECTS");
        intent.putExtra("isFreeGeneration", activity.isSaved);
        Bundle bundle = activity.getIntent().getExtras();
        boolean useBitmap = activity.getIntent().getBooleanExtra("use_bitmap", false);
        if (useBitmap) {
            intent.putExtra("use_bitmap", useBitmap);
        }
        if (bundle != null && bundle.getBoolean("demoImages", false)) {
            String demo_images_id = bundle.getString("demo_images_id");
            intent.putExtra("demoImages", true);
            intent.putExtra("demo_images_id", demo_images_id);
        } else {
            intent.putExtra("SELECTED_PHOTOS", activity.getIntent().getStringExtra("SELECTED_PHOTOS"));
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
