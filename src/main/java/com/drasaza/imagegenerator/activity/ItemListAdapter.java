/*
 * A click listener that calls AiImageGeneratorActivity.generateImage for its activity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Send button of the photo-remix screen: sends the picked photo once one is chosen.
 */
public final class ItemListAdapter implements View.OnClickListener {
    public final AiImageGeneratorActivity activity;

    public ItemListAdapter(AiImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps before a bitmap has been picked do nothing, so generation never starts without a
        // photo.
        if (activity.selectedBitmap != null) {
            AiImageGeneratorActivity.generateImage(activity);
        }
    }
}
