/*
 * Holds tracked references in a synchronized set so they stay reachable, next to a reference queue
 * where references show up once their referents are collected.
 */
package runtime;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.task.TrackedReference;

/**
 * Keeps tracked references alive until their referents are collected; DispatchTask kind 0 drains
 * the queue.
 */
public final class ReferenceCollector {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<TrackedReference> live = Collections.synchronizedSet(new HashSet<>());

    /**
     * Drops the reference from the live set and clears it; a reference that is not in the set is
     * still cleared.
     */
    public void cleanup(TrackedReference ref) {
        live.remove(ref);
        ref.clear();
    }
}
