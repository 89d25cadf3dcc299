/*
 * Click handler that empties the prompt field of the AI generate screen. It clears the field's
 * Editable in place instead of assigning a new text.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class AiGenerateClearClickListener implements View.OnClickListener {
    public final AiGenerateActivity activity;

    public AiGenerateClearClickListener(final AiGenerateActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        this.activity.promptInput.getText().clear();
    }
}
