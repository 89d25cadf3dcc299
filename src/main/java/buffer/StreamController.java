/*
 * Holds a closed flag, a ready listener and the last committed state.
 */
package buffer;

import app.rpc.RpcKey;

// A stream's controller (MultiTaskRunner kinds 20, 21): tells its listener when ready and keeps
// the committed state.
public class StreamController {
    /**
     * One key object, named "stream-state", shared by all controllers.
     */
    public static final RpcKey KEY = new RpcKey("stream-state");
    public boolean closed;
    public Listener listener;
    public StreamState state;

    public interface Listener {
        void onReady();
    }

    /**
     * Overwrites any earlier state; no history is kept.
     */
    public void commit(StreamState state) {
        this.state = state;
    }
}
