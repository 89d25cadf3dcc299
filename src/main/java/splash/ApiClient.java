/*
 * Switches the splash view into draw mode and swaps the shape list for the brush options, then
 * shows the draw tip.
 */
package splash;

import android.view.View;

/**
 * "Draw" tab: the brush options show, touches erase, and the draw tip explains it.
 */
public final class ApiClient implements View.OnClickListener {
    public final SplashDialogFragment dialog;

    public ApiClient(SplashDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The shape-tab handler sets this back to false, so the two tabs toggle one flag.
        dialog.splashView.drawMode = true;
        dialog.iconRecycler.setVisibility(View.GONE);
        dialog.optionsLayout.setVisibility(View.VISIBLE);
        dialog.showDrawTip();
    }
}
