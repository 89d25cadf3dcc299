/*
 * Fills a buffer with a run of bytes or skips ahead; both may throw IOException.
 */
package widgets;

import java.io.IOException;

/**
 * Reads or skips runs of bytes of an image header.
 */
public interface ByteSource {
    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
