/*
 * Static checks that throw IllegalArgumentException or IllegalStateException when a condition
 * fails, thin wrappers over android.util.Log, and a shared lock object with a flag.
 */
package app.support;

import android.util.Log;

/**
 * Argument and state checks, log helpers and the time-sync state of the media library.
 */
public final class Preconditions {
    public static final Object timeLock = new Object();
    public static boolean timeInitialized;

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * A null throws IllegalStateException, not NullPointerException; otherwise the same reference
     * comes back, so the check can be used inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void logMessage(String tag, String message) {
        // Logs at error level, unlike warn and logWarning.
        Log.e(tag, message);
    }
}
