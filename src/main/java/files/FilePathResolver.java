/*
 * Looks up the path of an image in its DATA column through the content resolver.
 */
package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * The file path of a media-store entry (its "_data" column).
 */
public final class FilePathResolver {

    // Null when the store has no path for the entry.
    public static String resolve(Context context, Uri uri) throws URISyntaxException {
        // A null uri throws a checked URISyntaxException instead of returning null.
        if (uri == null) {
            throw new URISyntaxException("null", "no media-store entry");
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Only the first row is read; a null cursor or an empty result gives null, and the
            // cursor is always closed.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
