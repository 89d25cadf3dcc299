/*
 * Click listener on the result exit dialog that closes the dialog, logs EXIT_DIALOG_SAVE and then
 * calls saveImage.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ResultExitDialogSaveListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ResultExitDialogSaveListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ImageResultActivity activity = this.activity;
        activity.exitDialog.dismiss();
        activity.analytics.logEvent("RESULT", "EXIT_DIALOG_SAVE");
        activity.saveImage();
    }
}
