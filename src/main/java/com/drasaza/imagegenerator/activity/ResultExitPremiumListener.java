package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ResultExitPremiumListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ResultExitPremiumListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The exit and save dialogs are dismissed and SAVE_IMAGE is recorded as the pending action
     * before the premium screen opens.
     */
    public void onClick(View view) {
        ImageResultActivity activity = this.activity;
        activity.exitDialog.dismiss();
        activity.analytics.logEvent("RESULT", "EXIT_DIALOG_PREMIUM");
        activity.saveDialog.dismiss();
        activity.pendingAction = "SAVE_IMAGE";
        activity.openPremiumScreen();
    }
}
