/*
 * An unchecked JSON error; callers that catch IllegalArgumentException also catch these.
 */
package serialization;

/**
 * Base of the JSON errors (serialization library internals under the name the code gives them).
 */
public class JsonException extends IllegalArgumentException {
    public JsonException(String message) {
        super(message);
    }
}
