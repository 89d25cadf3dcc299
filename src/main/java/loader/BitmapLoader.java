/*
 * Decodes an image from the app's assets folder into a bitmap.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

    // Decodes an asset; a missing or unreadable file gives null.
    public static Bitmap load(Context context, String path) {
        // try-with-resources closes the stream whether decoding returns or throws.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
