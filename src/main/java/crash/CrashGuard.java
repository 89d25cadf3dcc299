/*
 * A process-wide synchronized set records the classes that have failed. Nothing removes an entry,
 * so isCrashing stays true once handleThrowable has run for that class.
 */
package crash;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Once a class has thrown, its feature is switched off for the rest of the process.
 */
public final class CrashGuard {
    private static final Set<Class<?>> crashing = Collections.synchronizedSet(new HashSet<>());

    public static boolean isCrashing(Class<?> owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Class<?> owner, Throwable error) {
        crashing.add(owner);
        // A repeated failure logs again, even though the set already holds the class.
        Log.w("CrashGuard", owner.getName() + " disabled", error);
    }
}
