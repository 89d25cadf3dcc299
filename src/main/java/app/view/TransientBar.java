/*
 * updateMargins copies the three extra insets straight into the view's margins, replacing earlier
 * values rather than adding to them.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * A bar shown for a while at the bottom of the screen, kept clear of the system bars.
 */
public final class TransientBar {
    public final View view;
    public int extraBottomInset, extraLeftInset, extraRightInset;

    public TransientBar(View view) {
        this.view = view;
    }

    public void updateMargins() {
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException; setLayoutParams then requests a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = extraBottomInset;
        params.leftMargin = extraLeftInset;
        params.rightMargin = extraRightInset;
        view.setLayoutParams(params);
    }
}
