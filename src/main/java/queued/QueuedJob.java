/*
 * queue is typed Object, so users such as AdLoadJob cast it to JobQueue.
 */
package queued;

/**
 * A job of a runtime.JobQueue; `queue` is the queue it belongs to.
 */
public abstract class QueuedJob implements Runnable {
    public Object queue;
}
