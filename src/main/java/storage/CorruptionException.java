/*
 * A checked IO error that keeps the underlying failure as its cause.
 */
package storage;

import java.io.IOException;

/**
 * Stored data could not be read.
 */
public class CorruptionException extends IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
