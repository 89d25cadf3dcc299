/*
 * Reads big-endian integers from a fixed-size buffer at a cursor that each read advances.
 */
package mediautil;

/**
 * Big-endian reads over a byte array from a moving position.
 */
public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(int size) {
        // The buffer size never changes; a read past its end throws ArrayIndexOutOfBoundsException
        // before the position moves.
        this.data = new byte[size];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        // Skipping past the end is caught only by the next read.
        position += count;
    }

    public int readUnsignedInt24() {
        // For example, bytes 01 02 03 give 66051; masking with 255 keeps each byte unsigned.
        int value = (data[position] & 255) << 16 | (data[position + 1] & 255) << 8 | (data[position + 2] & 255);
        position += 3;
        return value;
    }

    // Four bytes of 7 bits each, e.g. 00 00 02 01 gives 257.
    public int readSynchsafeInt() {
        // Dropping each byte's top bit caps the result at 2^28 - 1, so it is never negative.
        int value = (data[position] & 127) << 21 | (data[position + 1] & 127) << 14 | (data[position + 2] & 127) << 7 | (data[position + 3] & 127);
        position += 4;
        return value;
    }
}
