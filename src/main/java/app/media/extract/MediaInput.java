/*
 * Both methods may throw IOException; readFully fills length bytes of target starting at offset.
 */
package app.media.extract;

import java.io.IOException;

/**
 * The media data being parsed.
 */
public interface MediaInput {
    void skipFully(int length) throws IOException;

    void readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
