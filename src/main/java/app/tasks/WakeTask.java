/*
 * execute() runs the task's process() at once on the calling thread.
 */
package app.tasks;

/**
 * A unit of work run by DispatchRunnable's default kind.
 */
public abstract class WakeTask {
    public abstract void process();

    public static void execute(WakeTask task) {
        task.process();
    }
}
