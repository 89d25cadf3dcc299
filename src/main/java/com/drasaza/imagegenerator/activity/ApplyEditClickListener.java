/*
 * Forwards each click on its view to the edit activity's applyEdit and keeps no state of its own.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class ApplyEditClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ApplyEditClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyEdit();
    }
}
