/*
 * Contract for sending one event, with a callback passed alongside it.
 */
package transport;

import adapters.TaskCallback;
import events.Event;

public interface EventTransport {
    void send(Event event, TaskCallback callback);
}
