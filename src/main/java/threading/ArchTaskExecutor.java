/*
 * Process-wide singleton that owns a DefaultTaskExecutor. A static SharedPool of size 2 is created
 * when the class loads.
 */
package threading;

import pool.SharedPool;

import tasks.NetworkUtils;

public final class ArchTaskExecutor extends NetworkUtils {
    public static volatile ArchTaskExecutor instance = null;
    public final DefaultTaskExecutor defaultExecutor = new DefaultTaskExecutor();
    public static final SharedPool sharedPool = new SharedPool(2);

    public static ArchTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance is published.
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }
}
