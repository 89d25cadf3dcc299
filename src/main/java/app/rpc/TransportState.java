/*
 * Records what a call's transport sent. sendHeaders overwrites the headers and the path together,
 * replacing any earlier pair. lock is a separate monitor object that sendHeaders does not take
 * itself.
 */
package app.rpc;

/**
 * The transport of a call: the headers sent (under lock) and the path they went to.
 */
public final class TransportState {
    public final Object lock = new Object();
    public CallMetadata sentHeaders;
    public String path;

    public static void sendHeaders(TransportState state, CallMetadata metadata, String path) {
        state.sentHeaders = metadata;
        state.path = path;
    }
}
