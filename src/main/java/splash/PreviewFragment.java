/*
 * Runs the heavy render on a new thread and finishes on the UI thread.
 */
package splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Apply button: renders the result off the main thread behind the blocking overlay, hands it to
 * the dialog's callback and closes the dialog.
 */
public final class PreviewFragment implements View.OnClickListener {
    public final SplashDialogFragment dialog;

    public PreviewFragment(SplashDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Activity activity = dialog.requireActivity();
        // Set before the thread starts so the overlay is already up while rendering runs.
        dialog.setFullscreen(true);
        new Thread(() -> {
            // Rendering from the dialog's preview bitmap happens on the worker thread.
            Bitmap result = dialog.splashView.getBitmap(dialog.previewBitmap);
            // The callback and dismiss touch views, so they run back on the UI thread. The overlay
            // is lowered before the result is passed on.
            activity.runOnUiThread(() -> {
                dialog.setFullscreen(false);
                dialog.callback.onBitmapReady(result);
                dialog.dismiss();
            });
        }).start();
    }
}
