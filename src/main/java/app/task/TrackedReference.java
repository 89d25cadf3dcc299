/*
 * Once the referent is only weakly reachable and collected, the garbage collector enqueues this
 * reference on the queue given to the constructor.
 */
package app.task;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference registered with a ReferenceCollector's queue.
 */
public class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
