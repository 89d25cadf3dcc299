/*
 * Click handler that sends a tap on the AI image generator screen's back control into that
 * screen's normal back handling.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class AiImageGeneratorBackClickListener implements View.OnClickListener {
    public final AiImageGeneratorActivity activity;

    public AiImageGeneratorBackClickListener(final AiImageGeneratorActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackPressed();
    }
}
