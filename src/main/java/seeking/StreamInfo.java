/*
 * Immutable pair of a stream's sample rate and total sample count, both fixed at construction.
 */
package seeking;

/** Sample rate and length of a FLAC stream. */
public final class StreamInfo {
    public final int sampleRate;
    public final long totalSamples;

    public StreamInfo(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
