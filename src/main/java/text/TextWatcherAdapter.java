/*
 * Holds one EditText reference, fixed at construction; no listener is registered here.
 */
package text;

import android.widget.EditText;

/**
 * The EditText whose text changes are watched.
 */
public final class TextWatcherAdapter {
    public final EditText editText;

    public TextWatcherAdapter(EditText editText) {
        this.editText = editText;
    }
}
