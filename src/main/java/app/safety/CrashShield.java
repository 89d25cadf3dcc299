/*
 * Keeps one process-wide set of owners that failed. handleThrowable adds the owner and logs a
 * warning, and isDisabled lets code check an owner before running it again.
 */
package app.safety;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Turns off an object whose code threw, so it is not run again.
 */
public final class CrashShield {
    /**
     * Keys are held weakly, so a disabled owner can still be garbage collected; membership uses
     * the owner's equals and hashCode.
     */
    private static final Set<Object> disabled = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean isDisabled(Object owner) {
        return disabled.contains(owner);
    }

    public static void handleThrowable(Object owner, Throwable error) {
        disabled.add(owner);
        android.util.Log.w("CrashShield", "disabled after an error", error);
    }
}
