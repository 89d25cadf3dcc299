/*
 * Holds the ManagedConnection it works on and has no methods.
 */
package buffer;

// Work on a connection (MultiTaskRunner).
public class DrainTask {
    public ManagedConnection connection;
}
