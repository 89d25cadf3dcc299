/*
 * State of a cascading menu popup.
 */
package menus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascading menu popup: the menus it shows, outermost first, and the handler of its delayed
 * submenu actions.
 */
public final class MenuHandler {
    /**
     * Bound to the main looper, so posted actions run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList entries = new ArrayList();
}
