/*
 * Two static helpers over android.util.Log.
 */
package app.logging;

import android.util.Log;

// Log lines of the video player's stall watch (MultiTaskRunner kind 3).
public final class Localizer {
    public static void debug(String tag, Object... parts) {
        // Parts are appended with no separators, so debug(tag, "stall ", 3, "ms") logs "stall
        // 3ms".
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        Log.d(tag, message.toString());
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
