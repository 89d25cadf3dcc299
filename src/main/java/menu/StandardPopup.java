/*
 * A single-window menu popup; isShowing and dismiss pass straight to its window, and the anchor is
 * set after construction.
 */
package menu;

import android.view.View;

/**
 * A menu shown in a single window under its anchor.
 */
public class StandardPopup {
    public final MenuWindow popupWindow;
    public View anchorView;

    public StandardPopup(MenuWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
