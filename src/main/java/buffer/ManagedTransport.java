/*
 * Records what happens to it instead of acting. shutdown keeps the status, and the two handle
 * methods set flags that start false.
 */
package buffer;

import app.rpc.RpcStatus;

// A transport that is shut down with a status and reports its shutdown and termination.
public class ManagedTransport {
    public RpcStatus shutdownStatus;
    public boolean shutdownHandled;
    public boolean terminated;

    public void shutdown(RpcStatus status) {
        shutdownStatus = status;
    }

    public void handleShutdown() {
        shutdownHandled = true;
    }

    public void handleTermination() {
        terminated = true;
    }
}
