/*
 * Holds an untyped controller and a FIFO queue of tasks, which runPending runs on the calling
 * thread.
 */
package buffer;

import java.util.ArrayDeque;

// A call's pending work and its stream controller (MultiTaskRunner kinds 21, 22).
public class CallRunner {
    public Object controller;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public void runPending() {
        Runnable task;
        // poll returns null once the queue is empty, which ends the loop. Tasks added while one
        // runs are run in the same call.
        while ((task = pending.poll()) != null) {
            task.run();
        }
    }
}
