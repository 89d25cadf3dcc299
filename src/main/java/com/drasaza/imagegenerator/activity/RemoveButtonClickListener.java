/*
 * Forwards a click on the remove button to the stored activity's startRemoval, ignoring which view
 * was clicked; all state lives in RemoveObjectsActivity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Remove button of the remove-objects screen: sends the brushed areas for removal.
 */
public final class RemoveButtonClickListener implements View.OnClickListener {
    public final RemoveObjectsActivity activity;

    public RemoveButtonClickListener(RemoveObjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startRemoval();
    }
}
