/*
 * Runs at most one job at a time: runNext pops the head of the deque into current and runs it, and
 * an empty deque leaves current null.
 */
package runtime;

import java.util.ArrayDeque;

import queued.QueuedJob;

/**
 * Runs queued jobs one at a time; a finished job calls runNext().
 */
public final class JobQueue {
    public final ArrayDeque<QueuedJob> pending = new ArrayDeque<>();
    public QueuedJob current;

    public void runNext() {
        current = pending.poll();
        if (current != null) {
            current.run();
        }
    }
}
