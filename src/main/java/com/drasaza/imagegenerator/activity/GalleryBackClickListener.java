/*
 * Click handler that sends a tap on the gallery's back control into the gallery's normal back
 * handling.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class GalleryBackClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryBackClickListener(final GalleryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackPressed();
    }
}
