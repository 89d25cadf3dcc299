/*
 * Click handler for the AI generate screen's loading dialog, with behaviour chosen by kind. Kind 0
 * starts generation, and any other value cancels back to the form.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class AiGenerateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AiGenerateActivity activity;

    public AiGenerateDialogClickListener(final AiGenerateActivity a, final int kind) {
        this.kind = kind;
        activity = a;
    }

    @Override
    public final void onClick(final View view) {
        final AiGenerateActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final int default_FLAG = AiGenerateActivity.DEFAULT_FLAG;
                // startGeneration is called while the dialog is still showing, and the dialog is
                // dismissed only after that call returns.
                activity.startGeneration();
                activity.loadingDialog.dismiss();
                return;
            }
            default: {
                // Dismiss first, then hide the loading layout and show the form, so the user is
                // back on the input screen.
                activity.loadingDialog.dismiss();
                activity.loadingLayout.setVisibility(View.GONE);
                activity.formLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
