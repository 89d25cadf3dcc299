/*
 * Pairs a name with a long kept in an AtomicLong, so the value can be read and changed from
 * several threads without locking. All instances share one Logger.
 */
package buffer;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

// A named limit that grows when reached (MultiTaskRunner kind 24).
public class GrowingLimit {
    public static final Logger logger = Logger.getLogger(GrowingLimit.class.getName());
    public final String name;
    public final AtomicLong value;

    public GrowingLimit(String name, long value) {
        this.name = name;
        this.value = new AtomicLong(value);
    }
}
