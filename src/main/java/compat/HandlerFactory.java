/*
 * Each call builds a new asynchronous Handler, which runs its messages on the thread of the given
 * looper.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates handlers whose messages are not subject to vsync barriers (API 28 and up).
 */
public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
