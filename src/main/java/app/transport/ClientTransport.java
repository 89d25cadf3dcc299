/*
 * Pending streams are queued as Runnables and started in first-in, first-out order on the thread
 * that calls startPendingStreams; onException only keeps the last error.
 */
package app.transport;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// A client transport (MultiTaskRunner kinds 23, 25): its reader, the stream limit and the streams
// waiting for it.
public class ClientTransport {
    /**
     * Runs tasks inline on the calling thread unless replaced.
     */
    public Executor executor = Runnable::run;
    public Runnable readerTask = () -> {
    };
    public final Object lock = new Object();
    public int streamLimit;
    public final ArrayDeque<Runnable> pendingStreams = new ArrayDeque<>();
    public IOException error;

    public void startPendingStreams() {
        // The loop never lowers streamLimit itself, so while the limit is above zero the whole
        // queue is drained; with a limit of zero nothing starts.
        while (pendingStreams.size() > 0 && streamLimit > 0) {
            pendingStreams.poll().run();
        }
    }

    public void onException(IOException e) {
        error = e;
    }
}
