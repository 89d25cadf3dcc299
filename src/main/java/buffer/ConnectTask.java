/*
 * Carries one untyped handle and has no behaviour of its own.
 */
package buffer;

// Connects a handle (MultiTaskRunner kind 19).
public class ConnectTask {
    public Object handle;
}
