/*
 * Mutable int box whose constructor sets the start value.
 */
package collection;

/**
 * A counter with its start value.
 */
public final class CounterHolder {
    public int value;

    public CounterHolder(int value) {
        this.value = value;
    }
}
