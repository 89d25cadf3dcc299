/*
 * Holds only the duration in microseconds, fixed at construction, and offers no seek points.
 */
package app.media.extract;

/**
 * A seek map of media that can only play from the start; it knows the duration.
 */
public final class UnseekableMap {
    public final long durationUs;

    public UnseekableMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
