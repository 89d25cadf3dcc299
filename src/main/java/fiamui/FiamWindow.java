/*
 * Holds the binding on screen and works out an activity's window insets from its decor view.
 */
package fiamui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import banner.BannerBinding;

/**
 * Records the message binding on screen; at most one is shown at a time.
 */
public final class FiamWindow {
    public BannerBinding binding;

    /** The parts of the decor view that the visible frame leaves out (status and nav bars). */
    public static Rect insetsOf(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // For example, a 1080x2400 decor with a visible frame of (0, 80, 1080, 2270) gives insets
        // of (0, 80, 0, 130).
        return new Rect(visible.left, visible.top,
                decor.getWidth() - visible.right, decor.getHeight() - visible.bottom);
    }
}
