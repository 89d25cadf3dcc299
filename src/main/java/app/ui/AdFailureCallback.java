/*
 * Holds the password field and a refresh() that each subclass must implement.
 */
package app.ui;

import android.widget.EditText;

/**
 * A password field with a visibility toggle; ClickDispatcher type 2 toggles it.
 */
public abstract class AdFailureCallback {
    public EditText passwordView;

    public abstract void refresh();
}
