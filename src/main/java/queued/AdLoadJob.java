/*
 * queue must be a JobQueue; after source runs, the job clears the queue's current job and starts
 * the next, but if source throws, the queue is not advanced.
 */
package queued;

import runtime.JobQueue;

/**
 * Runs the source job, then lets its queue go on to the next one.
 */
public final class AdLoadJob extends QueuedJob {
    public final QueuedJob source;

    public AdLoadJob(QueuedJob source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.run();
        JobQueue jobQueue = (JobQueue) queue;
        jobQueue.current = null;
        jobQueue.runNext();
    }
}
