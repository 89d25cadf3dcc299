/*
 * Returns the picker's colour list as hex strings.
 */
package colors;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The colours of the colour picker, as hex strings; "#00000000" is no colour.
 */
public final class ColorPresets {
    public static ArrayList<String> getColors() {
        // Builds a new ArrayList on every call, so callers can add or remove entries without
        // affecting later calls.
        return new ArrayList<>(Arrays.asList("#00000000", "#FFFFFF", "#000000", "#FF1493", "#24FFFF", "#FFD700",
                "#32CD32", "#FF4500", "#1E90FF", "#8E24AA"));
    }
}
