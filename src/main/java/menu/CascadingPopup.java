/*
 * Tracks the open windows of a cascading menu, outermost first.
 */
package menu;

import android.view.View;

import java.util.ArrayList;

/**
 * A menu whose submenus open as further windows, one entry per open level.
 */
public class CascadingPopup {
    public final ArrayList<PopupEntry> entries = new ArrayList<>();
    public View anchorView;

    public boolean isShowing() {
        // Only the first, outermost window is checked; an empty list counts as not showing.
        return !entries.isEmpty() && entries.get(0).window.isShowing();
    }

    public void dismiss() {
        for (PopupEntry entry : entries) {
            entry.window.dismiss();
        }
        // Clearing the list after dismissing leaves isShowing false.
        entries.clear();
    }
}
