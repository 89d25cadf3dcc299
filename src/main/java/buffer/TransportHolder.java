/*
 * Plain holder of a transport, a scheduled shutdown and an executor.
 */
package buffer;

import java.util.concurrent.Executor;

// A subchannel's transports: the one to shut down after an address change, and its executor.
public class TransportHolder {
    public ManagedTransport transportToShutdown;
    public Object scheduledShutdown;
    /**
     * The default executor runs each task at once on the calling thread.
     */
    public Executor executor = Runnable::run;
}
