/*
 * Builds a blank photo-picker request with no owner, flag false and kind 0; its empty Bundle has
 * no MAX_COUNT, so ActivityCallback.start falls back to 9.
 */
package app.coroutines;

import android.os.Bundle;

import app.callbacks.ActivityCallback;

public final class CoroutineUtils {
    // A photo-picker request with empty options.
    public static ActivityCallback createBuilder() {
        return new ActivityCallback(null, false, new Bundle(), 0);
    }
}
