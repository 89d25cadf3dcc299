/*
 * Holds the collaborators for one displayed message's callbacks as untyped references, so callers
 * must cast them to use them; the fields are set once and never change.
 */
package display;

/**
 * Display callbacks of one in-app message.
 */
public final class DisplayCallbacksImpl {
    public final Object eventRecorder;
    public final Object clock;
    public final Object rateLimitStore;
    public final Object impressionStore;
    public final Object rateLimit;
    public final Object metricsLogger;
    public final Object collectionSettings;
    public final Object message;
    public final String eventName;

    /**
     * Assigns each argument to its field of the same name; nothing is checked, so null arguments
     * are stored as given.
     */
    public DisplayCallbacksImpl(Object eventRecorder, Object clock, Object rateLimitStore, Object impressionStore,
            Object rateLimit, Object metricsLogger, Object collectionSettings, Object message, String eventName) {
        this.eventRecorder = eventRecorder;
        this.clock = clock;
        this.rateLimitStore = rateLimitStore;
        this.impressionStore = impressionStore;
        this.rateLimit = rateLimit;
        this.metricsLogger = metricsLogger;
        this.collectionSettings = collectionSettings;
        this.message = message;
        this.eventName = eventName;
    }
}
