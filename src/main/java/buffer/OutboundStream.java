/*
 * Two FIFO queues and a credit count. Messages move from pending to sent only in flushPending.
 */
package buffer;

import java.util.ArrayDeque;

// A stream's outgoing messages: requestCount may be sent now; flushPending sends up to that many.
public class OutboundStream {
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
    public final ArrayDeque<Object> sent = new ArrayDeque<>();
    public long requestCount;
    public boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void flushPending() {
        // Stops at whichever runs out first. With requestCount 2 and three messages pending, two
        // move to sent in order, requestCount becomes 0 and one stays pending.
        while (requestCount > 0 && !pending.isEmpty()) {
            sent.add(pending.poll());
            requestCount--;
        }
    }
}
