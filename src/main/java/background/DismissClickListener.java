/*
 * Click listener that dismisses the OverlayView it was built with, whichever view was clicked.
 */
package background;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final OverlayView dialog;

    public DismissClickListener(OverlayView overlayView) {
        this.dialog = overlayView;
    }

    @Override
    public void onClick(View view) {
        OverlayView overlayView = this.dialog;
        overlayView.dismiss();
    }
}
