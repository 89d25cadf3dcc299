/*
 * Runnable whose behaviour depends on which constructor built it. In mode 0 it looks up the work
 * recorded for a section id, and when that work has constraints it registers the work with the
 * dispatcher and starts a constraint-tracking job for it. In mode 1 it runs a wrapped runnable and
 * afterwards, even if that runnable throws, calls a() on the executor while holding its b monitor.
 */
package app.cache;

import androidx.room.I_2;

import constraints.ConstraintTracking;

import coroutines.CoroutineUtils;

import jobs.TrackerJob;

import storage.NativeAdLog;
import storage.RequestMapStore;

import work.ConstraintWork;

public final class PageLoadTask implements Runnable {
    /**
     * The dispatcher constructor sets 0 and the runnable constructor sets 1; run() treats any
     * value other than 0 as the runnable form.
     */
    public final int mode;
    /**
     * The roles swap between modes: source holds the section id in mode 0 and the executor in mode
     * 1, while target holds the dispatcher or the runnable, so the casts in run() must match the
     * mode.
     */
    public final Object source;
    public final Object target;

    public PageLoadTask(TrackedWorkDispatcher dispatcher, String sectionId) {
        this.mode = 0;
        this.target = dispatcher;
        this.source = sectionId;
    }

    public PageLoadTask(I_2 executor, Runnable runnable) {
        this.mode = 1;
        this.source = executor;
        this.target = runnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RequestMapStore requestMapStore = ((TrackedWorkDispatcher) this.target).manager.store;
                String sectionId = (String) this.source;
                ConstraintWork work;
                // Only the lookup runs under the store lock, and that lock is released before the
                // dispatcher lock is taken, so the two locks are never held together here.
                synchronized (requestMapStore.lock) {
                    NativeAdLog adLog = requestMapStore.find(sectionId);
                    work = adLog != null ? adLog.work : null;
                }
                // A section with no log entry, or work without constraints, is skipped and nothing
                // is registered.
                if (work != null && work.hasConstraints()) {
                    // Both maps are written under the dispatcher lock, so the work and its job
                    // appear together; a second run for the same key overwrites both entries.
                    synchronized (((TrackedWorkDispatcher) this.target).lock) {
                        ((TrackedWorkDispatcher) this.target).workById.put(CoroutineUtils.keyOf(work), work);
                        TrackedWorkDispatcher target = (TrackedWorkDispatcher) this.target;
                        TrackerJob job = ConstraintTracking.listen(target.tracker, work, target.executor.dispatcher(), (TrackedWorkDispatcher) this.target);
                        ((TrackedWorkDispatcher) this.target).jobsById.put(CoroutineUtils.keyOf(work), job);
                    }
                }
                break;
            default:
                // The finally block still runs when the runnable throws, and the exception then
                // propagates to the caller.
                try {
                    ((Runnable) this.target).run();
                    break;
                } finally {
                    synchronized (((I_2) this.source).b) {
                        ((I_2) this.source).a();
                    }
                }
        }
    }
}
