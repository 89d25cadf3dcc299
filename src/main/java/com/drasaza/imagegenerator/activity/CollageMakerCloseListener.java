/*
 * Click listener that closes the collage screen by finishing the activity it was given.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class CollageMakerCloseListener implements View.OnClickListener {
    public final CollageMakerActivity activity;

    public CollageMakerCloseListener(CollageMakerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
