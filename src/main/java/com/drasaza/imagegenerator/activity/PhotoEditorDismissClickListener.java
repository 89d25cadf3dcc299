/*
 * Click handler for the photo editor's exit dialog. Every kind dismisses the dialog and clears
 * isDialogShowing. Only kind 1 then finishes the editor, so kind 0 and all other values keep the
 * user in the editor.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.view.View;

public final class PhotoEditorDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotoEditorActivity activity;

    public PhotoEditorDismissClickListener(final PhotoEditorActivity a, final int kind) {
        this.kind = kind;
        activity = a;
    }

    @Override
    public final void onClick(final View view) {
        final PhotoEditorActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final Bitmap currentBitmap = PhotoEditorActivity.currentBitmap;
                activity.exitDialog.dismiss();
                activity.isDialogShowing = false;
                activity.exitDialog.dismiss();
                return;
            }
            case 1: {
                // The dialog is dismissed before finish so that no showing dialog is left attached
                // to a finishing activity, which Android reports as a leaked window.
                activity.exitDialog.dismiss();
                activity.isDialogShowing = false;
                activity.finish();
                return;
            }
            default: {
                final Bitmap currentBitmap = PhotoEditorActivity.currentBitmap;
                activity.exitDialog.dismiss();
                activity.isDialogShowing = false;
                activity.exitDialog.dismiss();
                return;
            }
        }
    }
}
