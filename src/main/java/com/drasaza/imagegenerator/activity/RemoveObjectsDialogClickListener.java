/*
 * Handles the buttons of the remove-objects discard dialog, chosen by kind. Every kind dismisses
 * the dialog and clears isExiting; only kind 1 also resets the stored preferences and finishes the
 * activity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class RemoveObjectsDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final RemoveObjectsActivity activity;

    public RemoveObjectsDialogClickListener(RemoveObjectsActivity activity, int i) {

        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 and any unknown kind behave the same: the dialog closes and the user stays on
            // the screen.
            case 0:
                RemoveObjectsActivity activity = this.activity;
                activity.discardDialog.dismiss();
                activity.isExiting = false;
                return;
            case 1:
                activity = this.activity;
                activity.preferences.reset();
                activity.discardDialog.dismiss();
                activity.isExiting = false;
                activity.finish();
                return;
            default:
                activity = this.activity;
                activity.discardDialog.dismiss();
                activity.isExiting = false;
                return;
        }
    }
}
