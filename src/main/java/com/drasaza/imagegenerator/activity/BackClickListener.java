/*
 * Routes a click on its view to the share activity's back handling, so the button behaves like the
 * back key.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public BackClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
