/*
 * Pairs a CallRunner with the StreamState to commit. Neither is checked for null.
 */
package buffer;

// A state to commit on the owner's stream controller (MultiTaskRunner kind 21).
public class StateUpdate {
    public CallRunner owner;
    public StreamState state;
}
