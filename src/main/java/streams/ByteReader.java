/*
 * Unsigned reads come back widened, so values such as 255 stay positive.
 */
package streams;

import java.io.IOException;

/**
 * Reads big-endian values from an image header.
 */
public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readUnsignedByte() throws IOException;
}
