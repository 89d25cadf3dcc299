/*
 * Parses the EXIF data of an image stream once, in the constructor, and then answers orientation
 * queries from it.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation of an image stream.
 */
public final class ExifReader {
    public final ExifInterface exif;

    /**
     * Parsing happens here, so a stream that can't be read fails construction with IOException
     * rather than failing a later getOrientation call.
     */
    public ExifReader(InputStream stream) throws IOException {
        exif = new ExifInterface(stream);
    }

    // The ExifInterface.ORIENTATION_* value; 1 (normal) when the tag is absent.
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
