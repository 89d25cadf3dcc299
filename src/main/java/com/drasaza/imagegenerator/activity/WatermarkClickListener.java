/*
 * On click, records "watermark" as the result activity's pending action. It then passes the
 * activity twice, the static result bitmap, an empty string and true to a helper call.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class WatermarkClickListener implements View.OnClickListener {
    public final ImageResultActivity resultActivity;

    public WatermarkClickListener(ImageResultActivity imageResultActivity) {
        this.resultActivity = imageResultActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageResultActivity activity = this.resultActivity;
        activity.pendingAction = "watermark";
        android.support.v4.media.session.b_2.B(activity, activity, ImageResultActivity.resultBitmap, "", true);
    }
}
