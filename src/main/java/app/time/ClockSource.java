/*
 * now() returns System.currentTimeMillis(), milliseconds since the Unix epoch, which can jump when
 * the system clock is changed.
 */
package app.time;

/**
 * The wall clock.
 */
public final class ClockSource {
    public static final ClockSource INSTANCE = new ClockSource();

    public long now() {
        return System.currentTimeMillis();
    }
}
