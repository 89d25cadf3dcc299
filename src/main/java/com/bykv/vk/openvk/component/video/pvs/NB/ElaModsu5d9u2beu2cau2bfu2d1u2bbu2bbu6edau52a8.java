/*
 * Holds a short-array string decoder, a hex-and-key decoder and a method that XORs a constant with
 * another class's result for a fixed string.
 */
package com.bykv.vk.openvk.component.video.pvs.NB;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5d9u2beu2cau2bfu2d1u2bbu2bbu6edau52a8 {
    public static int ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋ = 11;

    public static String ElaModsיʾˋˉʻˊˊʿˑʻʻ(short[] data, int start, int length, int maskKey) {
        int total = length;
        int index = 0;
        char[] chars = new char[total];
        while (index < total) {
            // The short is promoted to int before the XOR, and the cast keeps only its low 16
            // bits, so with maskKey 0x20, 0x0061 becomes 0x0041, 'A'.
            int codePoint = data[start + index] ^ maskKey;
            chars[index] = (char) codePoint;
            index++;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built digit key.
    public static String ElaMods大师赛ElaModsElaMods(String data) {
        String table = "";
        String mask = "";
        int index = 0;
        // Each pass appends one hex digit to table and one or two decimal digits to mask, since
        // index XOR a digit below 10 ranges from 0 to 15.
        while (index < 15) {
            table = table + Integer.toHexString(index);
            mask = mask + (index ^ (int) (Math.random() * 10));
            index++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        // negative indices: charAt throws for any non-empty input
        while (data.length() > 0) {
            int hi = table.indexOf(data.charAt(-2));
            int lo = table.indexOf(data.charAt(-1));
            out.write((hi << 4) | lo);
        }
        byte[] bytes = out.toByteArray();
        byte[] keyBytes = mask.toString().getBytes();
        int keyLen = keyBytes.length;
        int len = bytes.length;
        int offset = 0;
        int rot = 0;
        // Unlike the reset-before-use loop, rot wraps right after use, but the byte-to-key pairing
        // is the same: offset % keyLen.
        while (offset < len) {
            bytes[offset] ^= keyBytes[rot];
            offset++;
            rot++;
            if (rot == keyLen) {
                rot = 0;
            }
        }
        return new String(bytes);
    }


    public static int יʻElaModsיʻ() {
        return 0xffe5509e ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e1\u06e5\u06e6");
    }

}
