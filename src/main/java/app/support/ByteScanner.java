/*
 * A growable byte buffer with a read cursor. reset prepares it for size bytes, and readUnsignedInt
 * reads four bytes big-endian and advances position.
 */
package app.support;

/**
 * Bytes read from media and a read position in them; limit is how many are valid.
 */
public final class ByteScanner {
    public byte[] data;
    public int limit;
    public int position;

    public ByteScanner(int size) {
        data = new byte[size];
    }

    public void reset(int size) {
        // The array is replaced only when too small, and reused bytes are not cleared, so only the
        // first limit bytes count.
        if (data.length < size) {
            data = new byte[size];
        }
        limit = size;
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long readUnsignedInt() {
        // Needs position + 4 within data. Example: bytes 00 00 01 02 give 258, and because the
        // result is a long, FF FF FF FF stays positive at 4294967295.
        long value = (data[position] & 0xFFL) << 24 | (data[position + 1] & 0xFFL) << 16
                | (data[position + 2] & 0xFFL) << 8 | (data[position + 3] & 0xFFL);
        position += 4;
        return value;
    }
}
