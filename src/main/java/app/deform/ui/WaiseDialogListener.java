/*
 * Dismisses the waise tool's first-use tutorial and saves first_waise = false in the
 * PHOTO_EDITOR_PRO_2019 preferences. ToolbarClickListener shows that dialog only while the flag is
 * still true.
 */
package app.deform.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class WaiseDialogListener implements View.OnClickListener {

    public final DeformEditorFragment editor;
    public final AlertDialog dialog;

    public WaiseDialogListener(final DeformEditorFragment editor, final AlertDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEdit = preferences.edit();
        // The key must match the one read in the waise_tool branch, or the tutorial keeps
        // reappearing.
        preferencesEdit.putBoolean("first_waise", false);
        preferencesEdit.apply();
    }
}
