/*
 * Extends the swipe dismiss for a message shown in its own sized window. It also holds that
 * window's layout params, its WindowManager and the binding, and inherits onTouch unchanged.
 */
package fiamui;

import android.view.View;
import android.view.WindowManager;

import banner.BannerBinding;
import dialogs.DialogListener;

/**
 * Swipe-dismiss for a sized message window, which the window manager moves itself.
 */
public final class WindowSwipeDismissListener extends SwipeDismissListener {
    public final WindowManager.LayoutParams params;
    public final WindowManager windowManager;
    public final BannerBinding binding;

    public WindowSwipeDismissListener(View view, DialogListener callbacks, WindowManager.LayoutParams params,
            WindowManager windowManager, BannerBinding binding) {
        super(view, callbacks);
        this.params = params;
        this.windowManager = windowManager;
        this.binding = binding;
    }
}
