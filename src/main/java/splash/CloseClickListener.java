/*
 * Only dismisses the dialog; the dialog's callback is not called, so no result is passed on.
 */
package splash;

import android.view.View;

/**
 * Close button of the splash/blur dialog: leaves without applying anything.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SplashDialogFragment dialog;

    public CloseClickListener(SplashDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
