/*
 * Like DrainTask, it only carries a ManagedConnection.
 */
package buffer;

// Work on a connection (MultiTaskRunner).
public class ReconnectTask {
    public ManagedConnection connection;
}
