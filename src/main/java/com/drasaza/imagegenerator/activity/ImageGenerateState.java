/*
 * Works like the generate button, but sets the free-generation flag before startGeneration. The
 * busy flag is set first, so repeated taps do nothing.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Watch-ad button on the AI processing screen: the generation counts as a free one.
 */
public final class ImageGenerateState implements View.OnClickListener {
    public final AiProcessingActivity activity;

    public ImageGenerateState(AiProcessingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isBusy()) {
            return;
        }
        activity.setBusy(true);
        activity.setFreeGeneration(true);
        activity.startGeneration();
    }
}
