/*
 * Holds two untyped values whose references are fixed at construction.
 */
package playback;

public class ComponentPair {
    public final Object first;
    public final Object second;

    public ComponentPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
