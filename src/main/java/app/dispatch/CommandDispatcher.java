/*
 * Moves commands from a FIFO queue into current, one at a time.
 */
package app.dispatch;

import java.util.ArrayDeque;

// Runs queued session commands one at a time: current is the one running.
public class CommandDispatcher {
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
    public Object current;

    /**
     * poll returns the head or null, so an empty queue sets current to null.
     */
    public void dispatchNext() {
        current = pending.poll();
    }
}
