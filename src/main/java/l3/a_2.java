/*
 * Records objects whose code failed and answers whether a given object is marked.
 */
package l3;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Facebook SDK crash shield (R8 name): an object whose code threw is marked (a) and its code is
 * skipped from then on (b).
 */
public final class a_2 {
    /**
     * Weak keys let a marked object still be garbage-collected. The synchronized wrapper allows
     * marking and checking from several threads.
     */
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean b(Object owner) {
        return crashed.contains(owner);
    }

    public static void a(Object owner, Throwable error) {
        // Marking the same object twice leaves a single entry in the set.
        crashed.add(owner);
    }
}
