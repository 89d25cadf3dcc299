/*
 * An IOException subclass, so it passes through code that declares IOException; create() is a
 * static shortcut for the constructor.
 */
package app.media.error;

import java.io.IOException;

/**
 * Media data that cannot be parsed.
 */
public final class MediaParseException extends IOException {
    public MediaParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MediaParseException create(String message, Throwable cause) {
        return new MediaParseException(message, cause);
    }
}
