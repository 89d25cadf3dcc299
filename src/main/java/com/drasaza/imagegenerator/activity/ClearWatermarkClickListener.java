/*
 * On click, sets the result activity's pending action to the empty string and then asks the
 * activity to perform its pending action, in that order.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ClearWatermarkClickListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ClearWatermarkClickListener(ImageResultActivity imageResultActivity) {
        this.activity = imageResultActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pendingAction = "";
        this.activity.performPendingAction();
    }
}
