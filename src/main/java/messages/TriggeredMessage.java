/*
 * Pairs a message object with the name of the event that triggered it; both are fixed at
 * construction.
 */
package messages;

/** A message and the analytics event that triggered it. */
public final class TriggeredMessage {
    public final Object message;
    public final String eventName;

    public TriggeredMessage(Object message, String eventName) {
        this.message = message;
        this.eventName = eventName;
    }
}
