/*
 * Click handler that dismisses the held editor fragment on every tap.
 */
package app.deform.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final DeformEditorFragment editor;

    public DismissClickListener(final DeformEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        this.editor.dismiss();
    }
}
