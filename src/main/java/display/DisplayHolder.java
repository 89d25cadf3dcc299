/*
 * Plain mutable links with no logic. A message id is reached as
 * messageDisplay.message.metadata.id, and each link stays null until something assigns it.
 */
package display;

/**
 * A displayed in-app message with its manager and its display callbacks.
 */
public class DisplayHolder {
    public DisplayManager manager;
    public Object message;
    public MessageDisplay messageDisplay;

    public static class MessageDisplay {
        public Message message;
        public Object displayCallbacks;
    }

    public static class Message {
        public Metadata metadata;
    }

    public static class Metadata {
        public Object id;
    }
}
