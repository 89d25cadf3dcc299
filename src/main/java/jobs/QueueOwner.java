/*
 * Wraps a queued job so that it can be handed to its queue.
 */
package jobs;

import queued.QueuedJob;

/**
 * Holds a job whose `queue` is the runtime.JobQueue it is to be added to.
 */
public final class QueueOwner {
    public final QueuedJob source;

    public QueueOwner(QueuedJob source) {
        this.source = source;
    }
}
