/*
 * Click handler that forwards each click on its view to the EditRecentPhotoActivity's
 * onBackPressed, so the button acts like the back key.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class EditRecentBackListener implements android.view.View.OnClickListener {
    public final EditRecentPhotoActivity activity;

    public EditRecentBackListener(EditRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
