/*
 * The four connectivity states a channel moves through; ConnectionHandle starts at IDLE.
 */
package app.rpc;

// A channel's connectivity state.
public enum ChannelState {
    IDLE, CONNECTING, READY, SHUTDOWN
}
