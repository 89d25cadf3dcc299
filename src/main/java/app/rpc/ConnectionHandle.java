/*
 * A connection whose connect only moves state from its IDLE start to CONNECTING.
 */
package app.rpc;

// A connection that connects when asked (MultiTaskRunner kind 19).
public class ConnectionHandle {
    public ChannelState state = ChannelState.IDLE;

    public void connect() {
        state = ChannelState.CONNECTING;
    }
}
