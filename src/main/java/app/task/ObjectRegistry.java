/*
 * Holds a closed flag and eight public collections with no behavior of its own; any code holding
 * the instance reads and changes them directly.
 */
package app.task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ObjectRegistry {
    public boolean closed;
    public final HashMap entriesByName = new HashMap();
    public final HashMap entriesById = new HashMap();
    public final HashMap pending = new HashMap();
    public final HashSet activeSet = new HashSet();
    public final HashSet visibleSet = new HashSet();
    public final HashSet disabledSet = new HashSet();
    public final HashMap tagMap = new HashMap();
    public final WeakHashMap weakListeners = new WeakHashMap();
}
