/*
 * Click handler that dismisses the dialog it was built with. Kind 0 and every other value lead to
 * the same dismiss, so kind changes only which branch runs, not the result.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissClickListener(final Dialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        // Any kind other than 0 goes to the default branch, and a null dialog throws
        // NullPointerException at dismiss in either branch.
        switch (kind) {
            case 0: {
                final int default_FLAG = AiGenerateActivity.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            default: {
                final int defaultMode = AiImageGeneratorActivity.defaultMode;
                dialog.dismiss();
                return;
            }
        }
    }
}
