/*
 * Flushes a DataBuffer's bytes to the wrapped stream and empties the buffer.
 */
package app.io;

import java.io.IOException;
import java.io.OutputStream;

// Writes buffered bytes to a stream (MultiTaskRunner kind 23).
public class ByteSink {
    public final OutputStream out;

    public ByteSink(OutputStream out) {
        this.out = out;
    }

    /**
     * Writes the first count bytes, then clears the whole buffer, so any bytes past count are
     * dropped. A count above the buffered length throws IndexOutOfBoundsException.
     */
    public void write(DataBuffer buffer, long count) throws IOException {
        out.write(buffer.bytes.toByteArray(), 0, (int) count);
        buffer.bytes.reset();
        buffer.size = 0;
    }

    public void close() throws IOException {
        out.close();
    }
}
