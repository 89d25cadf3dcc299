/*
 * Single callback with no arguments, invoked when the dialog is cancelled.
 */
package dialogs;

/**
 * Told when a dialog is cancelled.
 */
public interface DialogListener {
    void onCancelled();
}
