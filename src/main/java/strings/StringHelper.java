/*
 * Changes the builder that is passed in, then returns its entire contents, not just the appended
 * part.
 */
package strings;

public final class StringHelper {
    public static String appendAll(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
