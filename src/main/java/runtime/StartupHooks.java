/*
 * Installs a default uncaught-exception handler at most once per process. It logs the thread name
 * and exception, then passes both to the handler that was installed before.
 */
package runtime;

import android.util.Log;

/**
 * Hooks installed once at startup: uncaught exceptions are logged before the previous handler
 * runs.
 */
public final class StartupHooks {

    private static boolean registered;

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        // Captured before the replacement so the chain continues; otherwise earlier handlers would
        // no longer see crashes.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("StartupHooks", "Uncaught exception in " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
