/*
 * reset overwrites state with whatever it is given, null included.
 */
package buffer;

// A connection's load balancer state; reset drops it.
public class FeatureAdapter {
    public Object state;

    public void reset(Object state) {
        this.state = state;
    }
}
