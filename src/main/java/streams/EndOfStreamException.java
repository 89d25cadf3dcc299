/*
 * An IOException with a fixed message, so callers can catch truncation apart from other read
 * failures.
 */
package streams;

import java.io.IOException;

/**
 * The stream ended before the bytes asked for.
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
