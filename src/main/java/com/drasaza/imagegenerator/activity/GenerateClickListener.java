/*
 * Marks the processing screen busy before calling startGeneration, so a repeated tap fails the
 * busy check and cannot start a second run.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Generate button on the AI processing screen; a second tap while busy is ignored.
 */
public final class GenerateClickListener implements View.OnClickListener {
    public final AiProcessingActivity activity;

    public GenerateClickListener(AiProcessingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isBusy()) {
            return;
        }
        activity.setBusy(true);
        activity.startGeneration();
    }
}
