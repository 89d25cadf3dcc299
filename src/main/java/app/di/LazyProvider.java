/*
 * Wraps a value fixed at creation. of() is the only way to build one, and get() returns that same
 * value every time without deferring any work.
 */
package app.di;

/**
 * Hands out one value.
 */
public final class LazyProvider {
    public final Object value;

    private LazyProvider(Object value) {
        this.value = value;
    }

    public static LazyProvider of(Object value) {
        return new LazyProvider(value);
    }

    public Object get() {
        return value;
    }
}
