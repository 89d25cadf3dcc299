/*
 * Subclasses supply the field and react through onTextCleared().
 */
package app.ui;

import android.widget.EditText;

/**
 * A text field with a clear button; ClickDispatcher type 0 clears it.
 */
public abstract class ClearableField {
    public EditText editText;

    public abstract void onTextCleared();
}
