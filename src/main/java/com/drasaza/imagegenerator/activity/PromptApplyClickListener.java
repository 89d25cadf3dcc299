/*
 * Applies a prompt picked in a dialog to one of two generator screens, chosen by kind. Kind 0
 * treats the host as AiGenerateActivity and copies the prompt, the negative prompt and the
 * matching style. Any other value treats the host as AiImageGeneratorActivity and copies only the
 * prompt. Both paths dismiss the dialog first and then scroll the form back to its top, so the
 * caller must pass a host whose type matches kind or the cast throws ClassCastException.
 */
package com.drasaza.imagegenerator.activity;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapters.StyleAdapter;
import com.drasaza.imagegenerator.models.AIPromptModel;
import com.drasaza.imagegenerator.models.AIStyleSDModel;

public final class PromptApplyClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;
    public final Dialog dialog;
    public final AIPromptModel model;

    public PromptApplyClickListener(final AppCompatActivity host, final Dialog dialog, final AIPromptModel model, final int kind) {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public final void onClick(final View view) {
        final AIPromptModel model = this.model;
        final Dialog dialog = this.dialog;
        final AppCompatActivity host = this.host;
        switch (kind) {
            case 0: {
                final int default_FLAG = AiGenerateActivity.DEFAULT_FLAG;
                final AiGenerateActivity aiGenerateActivity = (AiGenerateActivity) host;
                // If host is null, getClass on the cast reference throws NullPointerException
                // here, before anything changes.
                aiGenerateActivity.getClass();
                dialog.dismiss();
                aiGenerateActivity.promptInput.setText(model.getPrompt());
                // The negative prompt is stored in a field, not a view, and whatever the model
                // returns, null included, replaces the previous value.
                aiGenerateActivity.negativePrompt = model.getNegativePrompt();
                final StyleAdapter styleAdapter = aiGenerateActivity.styleAdapter;
                final String code = model.getCode();
                // Select the style whose code matches the prompt's code
                for (int n = 0; n < styleAdapter.items.size(); n++) {
                    final AIStyleSDModel value = (AIStyleSDModel) styleAdapter.items.get(n);
                    // Matching ignores case, null entries are skipped, and the loop stops at the
                    // first match. If nothing matches, selectedPosition keeps its old value.
                    // Example: code "anime" matches an item with code "Anime" at index 3, so
                    // position 3 is selected and the list redrawn.
                    if (value != null && value.getCode().equalsIgnoreCase(code)) {
                        styleAdapter.selectedPosition = n;
                        styleAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // 33 is View.FOCUS_UP, so fullScroll jumps the scroll view to its top.
                aiGenerateActivity.scrollView.fullScroll(33);
                // Brings the selected style into view. When no style matched, this is the previous
                // selection.
                aiGenerateActivity.styleList.scrollToPosition(aiGenerateActivity.styleAdapter.selectedPosition);
                return;
            }
            default: {
                final int defaultMode = AiImageGeneratorActivity.defaultMode;
                final AiImageGeneratorActivity aiImageGeneratorActivity = (AiImageGeneratorActivity) host;
                aiImageGeneratorActivity.getClass();
                dialog.dismiss();
                aiImageGeneratorActivity.promptInput.setText(model.getPrompt());
                aiImageGeneratorActivity.scrollView.fullScroll(33);
                return;
            }
        }
    }
}
