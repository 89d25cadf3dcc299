/*
 * Makes a tap on the attached view act like the system back key on the result screen by calling
 * its onBackPressed.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ImageResultBackListener implements View.OnClickListener {
    public final ImageResultActivity activity;

    public ImageResultBackListener(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
