/*
 * Click listener on the result exit dialog that closes the dialog, logs EXIT_DIALOG_EXIT and
 * leaves through exitWithoutSaving.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ResultExitDialogExitListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ResultExitDialogExitListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ImageResultActivity activity = this.activity;
        activity.exitDialog.dismiss();
        activity.analytics.logEvent("RESULT", "EXIT_DIALOG_EXIT");
        activity.exitWithoutSaving();
    }
}
