/*
 * Dismisses the face tool's first-use tutorial and writes first_face = false to the
 * PHOTO_EDITOR_PRO_2019 preferences. ToolbarClickListener shows that dialog only while the flag
 * reads true, which is its default.
 */
package app.deform.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FaceDialogListener implements View.OnClickListener {

    public final DeformEditorFragment editor;
    public final AlertDialog dialog;

    public FaceDialogListener(final DeformEditorFragment editor, final AlertDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        final SharedPreferences preferences = this.editor.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEdit = preferences.edit();
        // The key must match the one read in ToolbarClickListener's face_tool branch, or the
        // tutorial keeps reappearing.
        preferencesEdit.putBoolean("first_face", false);
        preferencesEdit.apply();
    }
}
