/*
 * Writes debug logs under one tag. logPair appends the two ints, so logPair("size", 3, 4) logs
 * "size: (3, 4)".
 */
package fiamui;

import android.util.Log;

public final class FiamLog {
    private static final String TAG = "FIAM.Display";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logPair(String message, int first, int second) {
        Log.d(TAG, message + ": (" + first + ", " + second + ")");
    }
}
