/*
 * A Runnable selected by kind. run casts target to TransportHolder and, for kind 15 only, shuts
 * that holder's transport down with argument as the status.
 */
package buffer;

import app.rpc.RpcStatus;

// A task of a transport holder (MultiTaskRunner kinds 12 and 17): kind 15 shuts its transport
// down with the status.
public class LoadingDialog implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LoadingDialog(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // The cast happens for every kind, so target must always be a TransportHolder, or run
        // throws ClassCastException.
        TransportHolder holder = (TransportHolder) target;
        // Kind 15 with no transport to shut down does nothing. Otherwise argument must be an
        // RpcStatus.
        if (kind == 15 && holder.transportToShutdown != null) {
            holder.transportToShutdown.shutdown((RpcStatus) argument);
        }
    }
}
