/*
 * Removes the newest stroke from the splash view's stroke list and asks for a redraw.
 */
package splash;

import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.splash.SplashView;

/**
 * Takes back the last drawn stroke; does nothing when there is none.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final SplashDialogFragment dialog;

    public UndoClickListener(SplashDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SplashView splashView = dialog.splashView;
        // With an empty list, nothing is removed and no invalidate is issued.
        if (!splashView.strokes.isEmpty()) {
            splashView.strokes.remove(splashView.strokes.size() - 1);
            // Without this call, the removed stroke would stay on screen until something else
            // redraws the view.
            splashView.invalidate();
        }
    }
}
