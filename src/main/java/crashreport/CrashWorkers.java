/*
 * queue and executor are the same single-thread executor, so tasks run one at a time in the order
 * they were submitted.
 */
package crashreport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The crash reporter's background queue.
public class CrashWorkers {
    public final ExecutorService queue = Executors.newSingleThreadExecutor();
    public final ExecutorService executor = queue;
}
