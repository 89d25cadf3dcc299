/*
 * parentHandle is volatile and exposed through PARENT_HANDLE so code can swap it atomically.
 * AtomicReferenceFieldUpdater requires the field to be volatile.
 */
package app.job;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Base of jobs that keep a handle to their parent.
 */
public abstract class JobBase implements CoroutineJob {

    public volatile Object parentHandle;

    public static final AtomicReferenceFieldUpdater<JobBase, Object> PARENT_HANDLE =
            AtomicReferenceFieldUpdater.newUpdater(JobBase.class, Object.class, "parentHandle");
}
