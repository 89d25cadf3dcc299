/*
 * Writes info lines under the same tag as Logger's debug lines.
 */
package messaging;

import android.util.Log;

/**
 * Log lines of in-app messaging.
 */
public final class Logging {
    public static void info(String message) {
        Log.i("FIAM.Display", message);
    }
}
