/*
 * A LinkedHashMap from a header name to a collection of values; iteration keeps the order in which
 * names were first added.
 */
package app.collect;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Header names to their values, in insertion order.
 */
public final class HeaderMultimap extends LinkedHashMap<String, Collection> {
    /**
     * Just calls the constructor, so the map starts empty.
     */
    public static HeaderMultimap create() {
        return new HeaderMultimap();
    }
}
