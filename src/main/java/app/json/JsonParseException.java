/*
 * Adds no behaviour to JsonException and only passes its message to the superclass.
 */
package app.json;

import serialization.JsonException;

public final class JsonParseException extends JsonException {

    public JsonParseException(String message) {
        super(message);
    }
}
