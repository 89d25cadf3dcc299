/*
 * begin() replaces the shared scope with a new one whose name is empty.
 */
package app.tracing;

// Opens the trace scope a traced task runs in (MultiTaskRunner kind 9).
public final class Tracer {
    public static TraceScope scope = new TraceScope();

    public static void begin() {
        scope = new TraceScope();
    }
}
