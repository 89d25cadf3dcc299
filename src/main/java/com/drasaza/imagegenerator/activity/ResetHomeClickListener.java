/*
 * Clears the result screen's pending action and then sends it home. An empty action matches no
 * case in SaveImageTask's post-save switch.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ResetHomeClickListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ResetHomeClickListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageResultActivity activity = this.activity;
        activity.pendingAction = "";
        activity.goHome();
    }
}
