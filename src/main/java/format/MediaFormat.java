/*
 * An immutable holder of one MIME type string, set at construction.
 */
package format;

/** A media track format; only the MIME type is used here. */
public final class MediaFormat {
    public final String mimeType;

    public MediaFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
