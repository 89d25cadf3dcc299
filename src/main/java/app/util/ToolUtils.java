/*
 * toolId returns the type unchanged, so both numbers are the same.
 */
package app.util;

// Tool types are stored as their tool ids.
public final class ToolUtils {
    public static int toolId(int type) {
        return type;
    }
}
