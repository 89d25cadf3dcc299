/*
 * Runnable that finishes one of two steps on the AI generate screen when it runs. Kind 0 opens the
 * result, and any other kind swaps the loading layout back out for the form.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;
public final class AiGenerateDelayedRunnable implements Runnable {
    public final int kind;
    public final AiGenerateActivity activity;

    public AiGenerateDelayedRunnable(final AiGenerateActivity a, final int kind) {
        this.kind = kind;
        activity = a;
    }

    @Override
    public final void run() {
        final AiGenerateActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final int default_FLAG = AiGenerateActivity.DEFAULT_FLAG;
                activity.openResult();
                return;
            }
            default: {
                // Hiding the loading layout before showing the form means the two layouts are not
                // left visible together once this runs.
                activity.loadingLayout.setVisibility(View.GONE);
                activity.formLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
