/*
 * Tracks the message on screen and its view, and can take that view off an activity's window.
 */
package display;

import android.app.Activity;
import android.view.View;

import inapp.InAppListener;

// Shows in-app messages: the one on screen, its window view and its callbacks.
public class DisplayManager {
    public Object displayedMessage;
    public InAppListener listener;
    public View view;

    // Takes the message's view off the activity's window.
    public void removeDisplayed(Object activity) {
        // Only a view that is still attached is removed; the activity is cast to Activity only in
        // that case.
        if (view != null && view.isAttachedToWindow()) {
            ((Activity) activity).getWindowManager().removeViewImmediate(view);
        }
        // Cleared even when nothing was removed, so a second call finds null and does nothing.
        view = null;
    }
}
