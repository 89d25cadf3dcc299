/*
 * Writes an error and its stack trace to the error log under a fixed tag.
 */
package logging;

import android.util.Log;

/**
 * Logs the ad measurement code's errors.
 */
public final class FilePathResolver {
    public static void logError(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }
}
