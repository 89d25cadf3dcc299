/*
 * Dismisses the dialog without calling its callback, the same action the close button takes.
 */
package splash;

import android.view.View;

/**
 * Cancel button of the splash/blur dialog: leaves without applying anything.
 */
public final class ItemListAdapter implements View.OnClickListener {
    public final SplashDialogFragment dialog;

    public ItemListAdapter(SplashDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
