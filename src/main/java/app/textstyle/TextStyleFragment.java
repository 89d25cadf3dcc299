package app.textstyle;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

// The text style editor: the text being styled and its live preview.
public class TextStyleFragment extends DialogFragment {
    public TextStyleSettings settings;
    public TextView previewText;
}
