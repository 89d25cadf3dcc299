/*
 * Dismisses the tip's alert dialog and nothing more. Unlike the pinch tip, this handler writes
 * nothing to preferences, so nothing here marks the draw tip as seen.
 */
package splash;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * "Got it" on the draw tip: closes the tip.
 */
public final class DrawTipClickListener implements View.OnClickListener {
    public final SplashDialogFragment fragment;
    public final AlertDialog dialog;

    public DrawTipClickListener(SplashDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
