/*
 * Holds a minimum interval in milliseconds, fixed at construction.
 */
package loader;

/**
 * The least time between two actions it lets through.
 */
public final class Throttle {
    public final long intervalMs;

    public Throttle(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
