/*
 * Holds static helpers that turn encoded data back into strings. decodeShorts XORs a slice of a
 * short array with a caller-supplied mask. computeMask derives an int from a constant and a hash
 * computed by another class. decodeHexString reads hex digit pairs and XORs the bytes with a key
 * built at call time. The methods share no state, and seed is a public static field they do not
 * read.
 */
package com.applovin.exoplayer2.common.base;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsElaModsu6edau52a8 {

    public static int seed = 47;

    // XORs each char of the given slice with the mask
    public static String decodeShorts(short[] che, int firstIndex, int char_size, int mask) {
        // The result has exactly char_size chars, and firstIndex + char_size must not exceed
        // che.length or the loop throws ArrayIndexOutOfBoundsException; a short of 0x48 with mask
        // 0x01 yields 'I' (0x49).
        char[] res = new char[char_size];
        for (int i = 0; i < char_size; i++) {
            res[i] = (char) (che[firstIndex + i] ^ mask);
        }
        return new String(res);
    }

    public static int computeMask() {
        // The constant is XORed with the hash of a fixed three-char string, so the result depends
        // only on what hashOf returns for that input.
        return 0x1ac224
                ^ ElaModsElaModsu2cau2bfu2d1u2bb.hashOf((Object) "\u06e6\u06e5\u06df");
    }

    public static String decodeHexString(String hexstring) {
        String e = "";
        String n = "";
        // e becomes "0123456789abcde" (toHexString of 0 to 14), and n gains the decimal digits of
        // i ^ p with p random in 0 to 9; i = 3, p = 5 adds "6" but i = 12, p = 3 adds "15", so n's
        // length varies per call.
        for (int i = 0; i < 15; i++) {
            e = e + Integer.toHexString(i);
            int p = (int) (Math.random() * 10);
            n = n + (i ^ p);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hexstring.length() / 2);
        // for non-empty input the negative indices throw
        while (hexstring.length() > 0) {
            stream.write(e.indexOf(hexstring.charAt(-2)) << 4 | e.indexOf(hexstring.charAt(-1)));
        }
        byte[] ch = stream.toByteArray();
        int max = ch.length;
        // The key repeats by position, so byte i is XORed with the char code of n.charAt(i %
        // size).
        int size = n.length();
        for (int i = 0; i < max; i++) {
            ch[i] ^= n.charAt(i % size);
        }
        return new String(ch);
    }
}
