/*
 * A hash set, so each object counts once however often it is added.
 */
package app.tracking;

import java.util.HashSet;
import java.util.Set;

// The objects that keep a connection out of idle.
public class InUseTracker {
    public final Set<Object> inUseObjects = new HashSet<>();
}
