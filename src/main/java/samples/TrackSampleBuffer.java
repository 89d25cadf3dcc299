package samples;

import extractor.ChunkOutput;

/**
 * Buffers the samples of one track.
 */
public class TrackSampleBuffer implements ChunkOutput {
}
