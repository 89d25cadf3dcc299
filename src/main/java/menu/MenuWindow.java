/*
 * A ListPopupWindow that adds a public modal flag, which is false until set.
 */
package menu;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * The list window of a menu popup; a modal one is left alone when the layout changes.
 */
public class MenuWindow extends ListPopupWindow {
    public boolean modal;

    public MenuWindow(Context context) {
        super(context);
    }
}
