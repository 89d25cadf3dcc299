/*
 * A single shared encoder that turns bytes into base64 text usable in a URL query.
 */
package app.codec;

import android.util.Base64;

/**
 * The URL-safe base64 form a request payload takes in a query string.
 */
public final class TextEncoding {
    public static final TextEncoding instance = new TextEncoding();

    public String encode(byte[] data) {
        // URL_SAFE swaps + and / for - and _, NO_WRAP drops line breaks and NO_PADDING drops the
        // trailing =, so 4 bytes give 6 characters instead of 8.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
