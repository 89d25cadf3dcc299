/*
 * Builds JSON objects that describe view rectangles.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON shapes of view geometry.
 */
public final class JsonUtils {
    public static JSONObject rect(int x, int y, int width, int height) {
        JSONObject object = new JSONObject();
        try {
            object.put("x", x);
            object.put("y", y);
            object.put("width", width);
            object.put("height", height);
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so callers need no try block. For
            // example, rect(10, 20, 300, 40) gives {"x":10,"y":20,"width":300,"height":40}.
            throw new IllegalStateException(e);
        }
        return object;
    }
}
