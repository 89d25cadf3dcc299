/*
 * Runs one of two steps on an ImageResultActivity chosen by mode. Mode 0 converts the static
 * result bitmap with b_2.j, stamps requestTime and passes the value and the activity to
 * imageProcessor.process; any other mode calls refreshResult.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;

public final class ImageResultRunnable implements Runnable {
    public final int mode;
    public final ImageResultActivity activity;

    public ImageResultRunnable(ImageResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageResultActivity imageResultActivity = this.activity;
        switch (this.mode) {
            case 0: {
                String imageData = android.support.v4.media.session.b_2.j(ImageResultActivity.resultBitmap);
                // Stamped just before process is called, so requestTime marks when this request
                // was handed off.
                imageResultActivity.requestTime = System.currentTimeMillis();
                imageResultActivity.imageProcessor.process(imageData, imageResultActivity);
                break;
            }
            default: {
                Bitmap bitmap = ImageResultActivity.resultBitmap;
                imageResultActivity.refreshResult();
            }
        }
    }
}
