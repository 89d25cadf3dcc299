/*
 * Matches formats by exact MIME type, also accepting a format's alternative MIME type from
 * CodecUtil.
 */
package codecs;

import format.MediaFormat;

/** A decoder and the MIME type it decodes. */
public final class CodecInfo {
    public final String mimeType;

    public CodecInfo(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Supported when the format's MIME type, or its alternative, is the codec's. */
    public boolean isFormatSupported(MediaFormat format, boolean initial) {
        // mimeType.equals(null) is false, so a format with no alternative matches only by its own
        // type. A video/hevc codec accepts both HEVC formats and the one type that maps to HEVC.
        return mimeType.equals(format.mimeType) || mimeType.equals(CodecUtil.alternativeMimeType(format));
    }
}
