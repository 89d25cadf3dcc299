/*
 * startTask() only adds one to the started count of the shared impl instance.
 */
package app.trace;

/**
 * Traces the tasks of remote calls; impl is the tracer in use.
 */
public final class TaskTracer {
    public static final TaskTracer impl = new TaskTracer();
    public int started;

    public static void startTask() {
        impl.started++;
    }
}
