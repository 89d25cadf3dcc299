/*
 * Base for sinks that take int items, built with the BufferedFlow arguments 0, 0 and null.
 */
package app.flow;

import app.flow.BufferedFlow;
import app.flow.StateSource;

public abstract class AbstractSink extends BufferedFlow implements StateSource {
    public abstract void onItem(int item);

    protected AbstractSink() {
        super(0, 0, null);
    }
}
