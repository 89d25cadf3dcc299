/*
 * Carries just a name, which starts non-null.
 */
package buffer;

// A stream's state as committed.
public class StreamState {
    public String name = "";
}
