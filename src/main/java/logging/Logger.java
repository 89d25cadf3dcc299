/*
 * Writes debug lines under the in-app display tag.
 */
package logging;

import android.util.Log;

// Logs the in-app message display steps.
public final class Logger {
    public static void log(String message) {
        Log.d("FIAM.Display", message);
    }
}
