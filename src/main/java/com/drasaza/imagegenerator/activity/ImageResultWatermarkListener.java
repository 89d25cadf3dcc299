/*
 * Stores watermark as the result screen's pending action, then calls b_2.B with the activity and
 * the static resultBitmap shared through ImageResultActivity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ImageResultWatermarkListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ImageResultWatermarkListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageResultActivity act = activity;
        act.pendingAction = "watermark";
        android.support.v4.media.session.b_2.B(act,act, ImageResultActivity.resultBitmap,"",true);
    }
}
