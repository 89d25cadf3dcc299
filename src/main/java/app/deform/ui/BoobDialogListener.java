/*
 * Closes the boob tool's first-use tutorial and stores first_boob = false in the
 * PHOTO_EDITOR_PRO_2019 preferences, so ToolbarClickListener stops showing it. That dialog is
 * built non-cancelable, so this button is how it closes.
 */
package app.deform.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class BoobDialogListener implements View.OnClickListener {

    public final DeformEditorFragment editor;
    public final AlertDialog dialog;

    public BoobDialogListener(final DeformEditorFragment editor, final AlertDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEdit = preferences.edit();
        preferencesEdit.putBoolean("first_boob", false);
        // apply() writes to disk in the background but updates the in-memory value at once, so the
        // next tool tap already reads false.
        preferencesEdit.apply();
    }
}
