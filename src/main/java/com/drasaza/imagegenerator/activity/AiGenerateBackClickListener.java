/*
 * Click handler that sends a tap on the AI generate screen's back control into that screen's
 * normal back handling, the same path the system back key takes.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class AiGenerateBackClickListener implements View.OnClickListener {
    public final AiGenerateActivity activity;

    public AiGenerateBackClickListener(final AiGenerateActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackPressed();
    }
}
