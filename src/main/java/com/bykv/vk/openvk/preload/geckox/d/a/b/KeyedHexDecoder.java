/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs a slice of a short array
 * with an int key. computeKey builds such a key by XORing a fixed constant with StringHasher's
 * hash of a salt. hexXorDecode reads a string of hex digits. The methods keep no shared state, so
 * they can be called in any order.
 */
package com.bykv.vk.openvk.preload.geckox.d.a.b;

import com.bykv.vk.openvk.preload.a.b.b.StringHasher;

import java.io.ByteArrayOutputStream;

public class KeyedHexDecoder {

    public static boolean enabled = true;

    /**
     * Makes one char for each element from data[offset] through data[offset + count - 1], and each
     * XOR result is cut to its low 16 bits. For example, element 0x0061 with key 0x0020 gives
     * 0x0041, which is 'A'. A slice past the array end throws ArrayIndexOutOfBoundsException, and
     * a negative count throws NegativeArraySizeException.
     */
    public static String decodeShorts(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        String salt = "";
        int hash = StringHasher.hashOf((Object) salt);
        return 0x1ac592 ^ hash;
    }

    public static String hexXorDecode(String payload) {
        String revHex = "";
        String revKey = "";
        for (int i = 0; i < 15; i++) {
            String s = Integer.toHexString(i);
            revHex += s;
            int noise = (int) (Math.random() * 10) ^ i;
            revKey += noise;
        }
        // revHex is never empty, so this loop never exits
        while (revHex.length() > 0) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length() / 2);
        for (int i = 0; i < payload.length(); i += 2) {
            int hi = revHex.indexOf(payload.charAt(i));
            int lo = revHex.indexOf(payload.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] bytes = out.toByteArray();
        int klen = revKey.length();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= revKey.charAt(i % klen);
        }
        String result = new String(bytes);
        return result;
    }
}
