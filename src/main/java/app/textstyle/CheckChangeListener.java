/*
 * Reacts to check box toggles on the text-style screen by writing the choice into the fragment's
 * shared settings and reshaping fragment.previewText. The kind given at construction picks the
 * branch: 0 controls whether the text has a background, and any other value switches the preview
 * between full width and wrap-content width.
 */
package app.textstyle;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TextStyleFragment fragment;

    public CheckChangeListener(TextStyleFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            // With kind 0, unchecking always turns the background off and removes the drawable;
            // checking turns it on only when the gradient box is being pressed or the background
            // was already enabled.
            case 0:
                if (!isChecked) {
                    fragment.settings.backgroundEnabled = false;
                    // Resource id 0 clears the background, and wrap-content on both axes shrinks
                    // the preview back to its text.
                    fragment.previewText.setBackgroundResource(0);
                    fragment.previewText.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }else if (!fragment.gradientCheckBox.isPressed() && !fragment.settings.backgroundEnabled) { // Estado: isChecked == true, backgroundEnabled == false
                    // Reached when the box became checked without a press while the background is
                    // off, for example from a programmatic setChecked; the gradient box is
                    // unchecked again so the check mark does not claim a background the settings
                    // lack.
                    fragment.gradientCheckBox.setChecked(false);
                    fragment.settings.backgroundEnabled = false;
                    fragment.updatePreview();
                } else {
                    fragment.settings.backgroundEnabled = true;
                    fragment.updatePreview();
                }
                return;
            default:
                // Checked stretches the preview to the parent's width and unchecked returns it to
                // wrap-content; either way the state is kept in settings.checked.
                if (isChecked) {
                    fragment.previewText.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    fragment.previewText.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                fragment.settings.checked = isChecked;
        }
    }
}
