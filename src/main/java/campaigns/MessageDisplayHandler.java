/*
 * Holds the Dependencies given at construction and a listener that stays null until set. A
 * displayed message goes to that listener together with its DisplayCallbacksImpl. Dependencies is
 * a plain holder of seven untyped references.
 */
package campaigns;

import display.DisplayCallbacksImpl;

/**
 * Passes triggered in-app messages to the registered display listener.
 */
public final class MessageDisplayHandler {
    public Listener listener;
    public final Dependencies dependencies;

    public MessageDisplayHandler(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    public interface Listener {
        void displayMessage(Object message, DisplayCallbacksImpl callbacks);
    }

    /** What a message's display callbacks record to. */
    public static final class Dependencies {
        public Object eventRecorder;
        public Object clock;
        public Object rateLimitStore;
        public Object impressionStore;
        public Object rateLimit;
        public Object metricsLogger;
        public Object collectionSettings;
    }
}
