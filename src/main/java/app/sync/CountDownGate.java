/*
 * Holds a pending count fixed at construction, a finished flag that complete() sets while holding
 * lock, and a slot for a failure exception.
 */
package app.sync;

/**
 * Completes once the expected number of count-downs has arrived (DispatchRunnable kind 2).
 */
public class CountDownGate {
    public final Object lock = new Object();
    public int pendingCount;
    public boolean finished;
    public Exception failure;

    public CountDownGate(int count) {
        pendingCount = count;
    }

    public void complete() {
        synchronized (lock) {
            finished = true;
        }
    }
}
