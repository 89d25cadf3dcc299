/*
 * Static helper that decodes bytes as UTF-8.
 */
package com.bumptech.glide;

import java.nio.charset.StandardCharsets;

/**
 * Text helper of the stats SDK that R8 parked here.
 */
public final class e_2 {
    // Bytes as UTF-8 text, for the HTTP logs.
    public static String a(byte[] bytes) {
        // Malformed byte sequences become the Unicode replacement character instead of throwing. A
        // null array throws NullPointerException.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
