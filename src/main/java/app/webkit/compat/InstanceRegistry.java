/*
 * Every new instance adds itself to one static set, which keeps it reachable.
 */
package app.webkit.compat;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet instances = new HashSet();
    public InstanceRegistry() {
        instances.add(this);
    }
}
