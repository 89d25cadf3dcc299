/*
 * size is kept by callers, not derived from bytes; ByteSink.write resets both together.
 */
package app.io;

import java.io.ByteArrayOutputStream;

// Bytes waiting to be written; size is their count.
public class DataBuffer {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public long size;
}
