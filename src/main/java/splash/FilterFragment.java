/*
 * Mirror of the draw-tab handler: it turns draw mode off, hides the brush options and shows the
 * shape list, and no tip is shown.
 */
package splash;

import android.view.View;

/**
 * "Shape" tab: the shape list shows and touches move the shape.
 */
public final class FilterFragment implements View.OnClickListener {
    public final SplashDialogFragment dialog;

    public FilterFragment(SplashDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.splashView.drawMode = false;
        dialog.optionsLayout.setVisibility(View.GONE);
        dialog.iconRecycler.setVisibility(View.VISIBLE);
    }
}
