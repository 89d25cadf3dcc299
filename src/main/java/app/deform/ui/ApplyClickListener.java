/*
 * Click handler that starts a new ApplyEffectTask for the held editor, passing 0 as the extra
 * argument, on every tap.
 */
package app.deform.ui;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {

    public final DeformEditorFragment editor;

    public ApplyClickListener(final DeformEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        new ApplyEffectTask(this.editor, 0).execute();
    }
}
