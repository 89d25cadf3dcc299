package extractor;

/**
 * A ChunkOutput that discards what it is given.
 */
public final class EmptyChunkOutput implements ChunkOutput {
}
