/*
 * onFailure only stores the error in failure, replacing any earlier one; the stream starts as a
 * new OutboundStream.
 */
package app.transport;

import buffer.OutboundStream;

// Flushes an outbound stream (MultiTaskRunner kind 9); failure keeps the error.
public class FlushTask {
    public OutboundStream stream = new OutboundStream();
    public Throwable failure;

    public void onFailure(Throwable error) {
        failure = error;
    }
}
