/*
 * Static MIME helper used by CodecInfo's format matching.
 */
package codecs;

import format.MediaFormat;

public final class CodecUtil {
    /** Dolby Vision streams can also be played by an HEVC decoder; other formats have none. */
    public static String alternativeMimeType(MediaFormat format) {
        // Calling equals on the literal means a format with a null mimeType returns null instead
        // of throwing.
        return "video/dolby-vision".equals(format.mimeType) ? "video/hevc" : null;
    }
}
