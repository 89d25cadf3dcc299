/*
 * Rejects an entry with a null key or a null value, naming the null side in the
 * NullPointerException message.
 */
package app.collect;

/**
 * Checks of map entries.
 */
public final class EntryChecks {
    public static void checkNotNull(Object key, Object value) {
        // The key is checked first, so an entry with both sides null reports the key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
