package extractor;

/**
 * Receives the samples of one track of a media chunk.
 */
public interface ChunkOutput {
}
