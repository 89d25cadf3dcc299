/*
 * Parses one EBML varint. The count of leading zero bits in the first byte, plus one, gives the
 * total byte length. The remaining bytes are read and appended big-endian, with the length marker
 * bit optionally cleared first.
 */
package app.media.mkv;

import com.google.android.exoplayer2.C;

import java.io.IOException;

import app.media.extract.MediaInput;

/**
 * Reads EBML variable-length integers; lastLength is the byte length of the last one read.
 */
public final class EbmlVarintReader {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    public long readUnsignedVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength)
            throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return C.RESULT_END_OF_INPUT;
        }
        int first = scratch[0] & 0xFF;
        int length = 1;
        // The first set bit from the top marks the length. Example: first byte 0x40 fails the 0x80
        // test, passes 0x40, so length is 2. With removeLengthMask the value starts as 0x40 &
        // ~0x40 = 0, and the next byte is then appended.
        while (length <= maxLength && (first & (0x80 >> (length - 1))) == 0) {
            length++;
        }
        // A zero first byte, or more leading zeros than maxLength allows, has no marker within
        // range.
        if (length > maxLength) {
            throw new IOException("No valid varint length mask found");
        }
        input.readFully(scratch, 1, length - 1, false);
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        lastLength = length;
        return value;
    }
}
