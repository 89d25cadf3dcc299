/*
 * List popup that reads its public anchorView field each time it is positioned or shown.
 */
package widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

/**
 * A spinner's drop-down list; it is shown under anchorView while that is visible on screen.
 */
public class SpinnerDropdown extends ListPopupWindow {
    public View anchorView;
    public final Rect visibleRect = new Rect();

    public SpinnerDropdown(Context context) {
        super(context);
    }

    // Places the list under the anchor again, e.g. after the anchor moved.
    public void updatePosition() {
        setAnchorView(anchorView);
    }

    /**
     * Shows the list, then gives it the caller's text direction and alignment; these are applied
     * after show() and only if getListView returns a list, since the list may not exist before
     * that.
     */
    public void show(int textDirection, int textAlignment) {
        setAnchorView(anchorView);
        show();
        ListView list = getListView();
        if (list != null) {
            list.setTextDirection(textDirection);
            list.setTextAlignment(textAlignment);
        }
    }
}
