/*
 * Stores false under a key that depends on the mode in the app's private preferences, then
 * dismisses the tip.
 */
package splash;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * "Got it" on the pinch tip: records the tip as seen for the dialog's mode (the flag DispatchTask
 * kind 3 reads) and closes it.
 */
public final class PinchTipClickListener implements View.OnClickListener {
    public final SplashDialogFragment fragment;
    public final AlertDialog dialog;

    public PinchTipClickListener(SplashDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Splash and blur keep separate flags, so seeing the tip in one mode does not hide it in
        // the other.
        String key = fragment.isSplash ? "first_shape_splash" : "first_shape_blur";
        // apply writes asynchronously, so the dismiss below does not wait for the disk write.
        view.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
                .edit().putBoolean(key, false).apply();
        dialog.dismiss();
    }
}
