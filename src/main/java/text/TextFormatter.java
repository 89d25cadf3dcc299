/*
 * Capitalises the start of each word in one pass and keeps the original spacing.
 */
package text;

/**
 * Category titles: the first letter of each word in upper case.
 */
public final class TextFormatter {
    /** Null for a null or blank title. */
    public static String formatTitle(String title) {
        if (title == null || title.trim().isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder(title.length());
        boolean wordStart = true;
        for (char c : title.toCharArray()) {
            // Only characters that follow whitespace are upper-cased and the rest keep their case,
            // so "hello  wORLD" becomes "Hello  WORLD".
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
