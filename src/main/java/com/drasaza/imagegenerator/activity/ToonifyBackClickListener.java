/*
 * Forwards a click to the activity's onBackPressed, so the view behaves like the back key.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ToonifyBackClickListener implements View.OnClickListener {

    public final ToonifyActivity activity;

    public ToonifyBackClickListener(ToonifyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
