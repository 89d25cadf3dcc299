/*
 * Hands content to a ContentView and returns whatever part its onReceiveContent leaves unconsumed,
 * unchanged.
 */
package viewcompat;

import views.ContentView;

public final class ViewContentHelper {
    /** Returns what the view did not consume; null means all of it was taken. */
    public static Object performReceiveContent(ContentView view, Object content) {
        return view.onReceiveContent(content);
    }
}
