/*
 * Abstract input for reading ahead. peekFully copies length bytes into target at offset, and
 * advancePeek skips length bytes; both work from the peek position, not the read position.
 */
package extract;

import java.io.IOException;

// Media input read ahead ("peeked") from peekOffset without consuming it.
public abstract class PeekableInput {
    public int peekOffset;

    public abstract boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    public abstract boolean advancePeek(int length, boolean allowEndOfInput) throws IOException;
}
