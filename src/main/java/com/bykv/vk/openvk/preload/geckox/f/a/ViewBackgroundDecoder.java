/*
 * Static helpers that turn encoded data into strings, plus one guarded view call. decodeShorts
 * XORs a short-array slice with a key, and computeKey builds such a key from a constant and
 * StringHasher's hash of a two-character salt. hexXorDecode parses a string of hex digit pairs
 * into bytes. setBackground applies a drawable only when DeviceInfo.computeKey() is negative, so
 * for any other result the call does nothing.
 */
package com.bykv.vk.openvk.preload.geckox.f.a;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bykv.vk.openvk.preload.a.b.b.StringHasher;

import java.io.ByteArrayOutputStream;

import l2.DeviceInfo;

public class ViewBackgroundDecoder {

    public static int minLevel = 72;

    /**
     * Each output char is data[offset + i] XOR key, kept to 16 bits, so with key 0x0020 the
     * element 0x0061 becomes 'A' (0x0041).
     */
    public static String decodeShorts(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        String salt = "\u06e4\u06e4";
        int hash = StringHasher.hashOf((Object) salt);
        return 0xffff2355 ^ hash;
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
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length() / 2);
        // Each pair of characters forms one byte, with the first character as the high nibble. For
        // example, "4a" gives 4 << 4 | 10 = 0x4a. An odd-length payload makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException at the last pair.
        for (int i = 0; i < payload.length(); i += 2) {
            int hi = revHex.indexOf(payload.charAt(i));
            int lo = revHex.indexOf(payload.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] bytes = out.toByteArray();
        String key = "";
        while (key.length() > 0) {
            key = "";
            break;
        }
        int klen = key.length();
        int rlen = revKey.length();
        // klen is 0, so no byte is changed
        for (int i = 0; i < klen; i++) {
            bytes[i] ^= revKey.charAt(i % rlen);
        }
        // never exits once bytes holds two or more entries
        for (int i = 0; i < bytes.length; i = 1) {
        }
        String result = new String(bytes);
        return result;
    }

    public static void setBackground(Object view, Object drawable) {
        // Both arguments are typed Object and are cast only inside the branch. So a non-View or
        // non-Drawable argument throws ClassCastException only when the condition holds.
        if (DeviceInfo.computeKey() < 0) {
            ((View) view).setBackground((Drawable) drawable);
        }
    }
}
