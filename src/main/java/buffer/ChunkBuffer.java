/*
 * Byte buffer built as a queue of Segment objects, and itself a Segment, so buffers nest. append
 * adds segments at the tail. Reads, skips and writes go through drainTo, which applies one shared
 * op to each head segment in turn and recycles heads once they are empty. After mark(), consumed
 * heads are parked in spareSegments instead of being closed, and reset() moves them back to the
 * front so their data can be read again.
 */
package buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;

public final class ChunkBuffer extends Segment {
    /**
     * Shared operation objects passed to drainTo; each instance selects the action applied to a
     * head segment.
     */
    public static final SinkOp readByteOp = new SinkOp(4);
    public static final SinkOp skipOp = new SinkOp(5);
    public static final SinkOp writeBytesOp = new SinkOp(6);
    public static final SinkOp writeBufferOp = new SinkOp(7);
    public static final SinkOp writeToOp = new SinkOp(8);
    public final ArrayDeque<Segment> segments;
    /**
     * Segments consumed since the last mark, oldest first; created lazily by mark(), so it is null
     * until then, which is why close() checks it.
     */
    public ArrayDeque spareSegments;
    /**
     * Total bytes remaining across segments; drainTo, append, takePrefix and reset each adjust it
     * as they move bytes.
     */
    public int size;
    public boolean marked;

public ChunkBuffer() {
        new ArrayDeque<>(2);
        this.segments = new ArrayDeque<>();
    }

    public ChunkBuffer(int cap) {
        new ArrayDeque<>(2);
        this.segments = new ArrayDeque<>(cap);
    }
    @Override
    public int readByte() {
        return execute(readByteOp, 1, null, 0);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void skip(int count) {
        execute(skipOp, count, null, 0);
    }

    /**
     * Takes ownership of segment; a ChunkBuffer argument is emptied into this one and closed, so it must
     * not be used afterwards.
     */
    public void append(Segment segment) {
        // Captured before adding: if mark() ran while the queue was empty, no head was marked
        // then, so the first segment to arrive is marked here.
        boolean needsMark = marked && segments.isEmpty();
        if (segment instanceof ChunkBuffer) {
            ChunkBuffer chunk = (ChunkBuffer) segment;
            // Segments are moved one by one and the source's size is zeroed before close(), so
            // closing the emptied buffer leaves alone the segments now held here.
            while (!chunk.segments.isEmpty()) {
                Segment val = chunk.segments.remove();
                segments.add(val);
            }
            size += chunk.size;
            chunk.size = 0;
            chunk.close();
        } else {
            segments.add(segment);
            size += segment.size();
        }
        if (needsMark) {
            Segment top = segments.peek();
            top.mark();
        }
    }

    public void recycleHead() {
        // While marked, the consumed head is parked for reset and the next head is marked as the
        // new rewind point; otherwise the head is closed. The queue must be non-empty, since
        // ArrayDeque.remove throws on an empty deque.
        if (marked) {
            this.spareSegments.add(segments.remove());
            Segment head = this.segments.peek();
            if (head != null) head.mark();
        } else {
            Segment rem = this.segments.remove();
            rem.close();
        }
    }

    @Override
    public void close() {
        while (!segments.isEmpty()) {
            Segment rem = segments.remove();
            rem.close();
        }
        if (this.spareSegments != null) {
            while (!this.spareSegments.isEmpty()) {
                Segment rem = (Segment) this.spareSegments.remove();
                rem.close();
            }
        }
    }

    @Override
    public void mark() {
        if (this.spareSegments == null) {
            this.spareSegments = new ArrayDeque<>(Math.min(segments.size(), 16));
        }
        // A new mark replaces the old rewind point, so segments parked under the previous mark can
        // no longer be restored and are closed.
        while (!this.spareSegments.isEmpty()) {
            Segment spare = (Segment) this.spareSegments.remove();
            spare.close();
        }
        this.marked = true;
        Segment head = this.segments.peek();
        if (head != null) head.mark();
    }

    @Override // buffer.Segment
    public boolean isFull() {
        for (Segment segment : this.segments) {
            if (!segment.isFull()) {
                return false;
            }
        }
        return true;
    }

    public int execute(BufferOp op, int index, Object data, int offset) {
        // An IOException from drainTo is turned into an AssertionError, so callers of the
        // in-memory operations see only unchecked failures.
        try {
            return drainTo(op, index, data, offset);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Applies op to successive head segments until length bytes are covered; offset is threaded through
     * each call and returned, serving as an offset for writeBytes.
     */
    public int drainTo(IoOp op, int length, Object data, int offset) throws IOException {
        require(length);
        // An empty head left by an earlier call is recycled first, so the loop starts on a segment
        // that holds data.
        if (!this.segments.isEmpty() && this.segments.peek().size() == 0) {
            recycleHead();
        }
        while (length > 0 && !this.segments.isEmpty()) {
            Segment head = this.segments.peek();
            int size = Math.min(length, head.size());
            // The op is expected to consume size bytes from head, and the emptiness check below
            // relies on that. Example: heads of 3 and 5 bytes with length 6 take 3 bytes from the
            // first head and recycle it, then take 3 from the second, which keeps 2.
            offset = op.accept(head, size, data, offset);
            length -= size;
            this.size -= size;
            Segment newHead = this.segments.peek();
            if (newHead.size() == 0) {
                recycleHead();
            }
        }
        // Reached only when the segments hold fewer than length bytes.
        if (length > 0) {
            throw new AssertionError("Failed executing read operation");
        }
        return offset;
    }

    /**
     * Removes the first count bytes and returns them as one segment, or as a new ChunkBuffer when they
     * span several segments; count <= 0 returns the shared empty segment.
     */
    @Override
    public Segment takePrefix(int count) {
        if (count <= 0) {
            return EmptySegment.INSTANCE;
        }
        ChunkBuffer combined = null;
        require(count);
        this.size -= count;
        Segment result = null;
        do {
            Segment head = this.segments.peek();
            Segment next = null;
            int headSize = head.size();
            int newPrefSize = headSize > count ? count : headSize;
            if (headSize > count) {
                next = head.takePrefix(newPrefSize);
                count = 0;
            } else {
                // When marked, the head's bytes are taken as a prefix and the emptied head is
                // parked by recycleHead for reset; when unmarked, the head segment itself is
                // handed over.
                if (this.marked) {
                    Segment prefix = head.takePrefix(newPrefSize);
                    recycleHead();
                    next = prefix;
                } else {
                    Segment polled = this.segments.poll();
                    next = polled;
                }
                count -= newPrefSize;
            }
            if (result == null) {
                result = next;
            } else {
                if (combined == null) {
                    // Example: heads of 4 and 4 with count 6 take the first head whole, leaving
                    // count 2, then split 2 bytes off the second; count is now 0, so the combining
                    // buffer gets capacity 2 and holds both pieces.
                    int newCap = count != 0 ? Math.min(this.segments.size() + 2, 16) : 2;
                    combined = new ChunkBuffer(newCap);
                    combined.append(result);
                    result = combined;
                }
                combined.append(next);
            }
        } while (count > 0);
        return result;
    }

    @Override
    public void writeTo(OutputStream os, int count) throws IOException {
        // drainTo is called directly so that stream IOExceptions reach the caller rather than
        // becoming AssertionErrors.
        drainTo(writeToOp, count, os, 0);
    }

    @Override
    public void writeBuffer(ByteBuffer byteBuffer) {
        int remaining = byteBuffer.remaining();
        execute(writeBufferOp, remaining, byteBuffer, 0);
    }

    @Override
    public void writeBytes(byte[] buffer, int index, int length) {
        execute(writeBytesOp, length, buffer, index);
    }

    @Override
    public void reset() {
        if (!this.marked) {
            throw new InvalidMarkException();
        }
        Segment head = this.segments.peek();
        if (head != null) {
            int oldSize = head.size();
            head.reset();
            this.size += head.size() - oldSize;
        }
        while (true) {
            // Parked segments come back newest first, each pushed to the front, so the original
            // order returns: parked [A, B] gives B first, then A, ending A, B, head. The spare
            // queue ends empty and marked stays true.
            Segment spareHead = (Segment) this.spareSegments.pollLast();
            if (spareHead != null) {
                spareHead.reset();
                this.segments.addFirst(spareHead);
                this.size += spareHead.size();
            } else {
                return;
            }
        }
    }
}
