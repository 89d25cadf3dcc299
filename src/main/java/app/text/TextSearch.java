/*
 * Case-insensitive searches lowercase both strings in the default locale before the substring
 * test.
 */
package app.text;

/**
 * Text searches.
 */
public final class TextSearch {
    public static boolean contains(String text, String part, boolean caseSensitive) {
        return caseSensitive ? text.contains(part) : text.toLowerCase().contains(part.toLowerCase());
    }
}
