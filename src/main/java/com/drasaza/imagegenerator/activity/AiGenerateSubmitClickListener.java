/*
 * Passes every tap straight to its activity's startGeneration; it keeps no state besides that
 * activity, so each tap starts it again.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Generate button of the text-to-image screen.
 */
public final class AiGenerateSubmitClickListener implements View.OnClickListener {
    public final AiGenerateActivity activity;

    public AiGenerateSubmitClickListener(AiGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startGeneration();
    }
}
