/*
 * style and listener must be assigned before the view is built, since onCreateView reads
 * style.text at once and the button calls listener. The view is a vertical layout of an input
 * prefilled from style.text and an OK button that writes the input back, calls applyStyle and
 * dismisses.
 */
package app.textstyle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * Edits the text of a text sticker; done hands the style with the new text to the listener, cancel
 * tells it the style stays.
 */
public class TextEditorDialogFragment extends DialogFragment {
    public TextStyleSettings style;
    public StyleCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(requireContext());
        input.setText(style.text);
        Button done = new Button(requireContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> {
            // style is changed in place, so the caller's object already holds the new text when
            // applyStyle receives it.
            style.text = input.getText().toString();
            listener.applyStyle(style);
            dismiss();
        });
        layout.addView(input);
        layout.addView(done);
        return layout;
    }

    // Cancelled: the listener shows the sticker again as it was.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // dismiss() from the button does not lead here, so onStyleChanged runs only when the
        // dialog is cancelled, such as by a back press or an outside touch.
        listener.onStyleChanged();
    }
}
