/*
 * Hides the edit screen's active panel and slides its bottom panel up when the attached view is
 * tapped, so the bottom panel shows in its place.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class EditImageHidePanelListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageHidePanelListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageActivity activity = this.activity;

        activity.activePanel.setVisibility(View.GONE);
        activity.slideUp(activity.bottomPanel);

    }

}
