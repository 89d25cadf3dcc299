package app.media.extract;

import java.io.IOException;

/**
 * The media data being parsed.
 */
public interface MediaInput {
    void skipFully(int length) throws IOException;

    /** False when allowEndOfInput is set and the input ended before the first byte. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
