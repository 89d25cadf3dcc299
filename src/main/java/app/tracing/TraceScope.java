/*
 * A scope holding only a name, empty by default.
 */
package app.tracing;

// The span a traced task runs in.
public class TraceScope {
    public String name = "";
}
