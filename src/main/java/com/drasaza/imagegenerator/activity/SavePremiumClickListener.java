/*
 * Handles the premium option of the save dialog on the image result screen: logs the click, closes
 * the dialog, records SAVE_IMAGE as the pending action and then opens the premium screen.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SavePremiumClickListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public SavePremiumClickListener(final ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageResultActivity activity = this.activity;
        activity.analytics.logResultEvent("RESULT", "SAVE_PREMIUM");
        activity.saveDialog.dismiss();
        activity.pendingAction = "SAVE_IMAGE";
        activity.openPremiumScreen();
    }
}
