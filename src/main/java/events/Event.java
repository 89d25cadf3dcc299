/*
 * An immutable holder. code is a boxed Integer so that null can mean no code, and payload is the
 * array the caller passed.
 */
package events;

/**
 * A transport event: payload bytes, priority and an optional event code.
 */
public final class Event {
    public final byte[] payload;
    public final Priority priority;
    public final Integer code;

    public Event(byte[] payload, Priority priority, Integer code) {
        this.payload = payload;
        this.priority = priority;
        this.code = code;
    }
}
