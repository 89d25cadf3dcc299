/*
 * Holds static helpers that share no state: decodeShorts and decodeHexString rebuild strings by
 * XOR, and computeMask mixes a constant with a hash. getEditorRecords returns the raw records list
 * of a PhotoEditorActivity only when recordsState() is negative and returns null otherwise. loaded
 * is a public static flag these methods do not read.
 */
package com.ralnevan.insight.k;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bb;
import com.bykv.vk.openvk.preload.geckox.statistic.model.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u5d9u2bbu5d9u2be;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.util.ArrayList;

public class ElaModsu6edau52a8u2cau2bfu2d1u2bbu2bbu5d9u2bb {

    public static boolean loaded;

    // XORs each char of the given slice with the mask
    public static String decodeShorts(short[] che, int firstIndex, int char_size, int mask) {
        // The output has char_size chars taken from che starting at firstIndex, so that range must
        // lie within che.
        char[] res = new char[char_size];
        for (int i = 0; i < char_size; i++) {
            res[i] = (char) (che[firstIndex + i] ^ mask);
        }
        return new String(res);
    }

    /**
     * The returned list is the activity's own records field, not a copy, so changes to it show up
     * in the editor; a zero or positive state returns null.
     */
    public static ArrayList getEditorRecords(Object editor) {
        int maskPart = u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u5d9u2bbu5d9u2be.recordsState();
        if (maskPart < 0) {
            return ((PhotoEditorActivity) editor).records;
        } else {
            return null;
        }
    }

    public static int computeMask() {
        // XORs the constant with the hash of a fixed three-char string.
        return 0x1ac25f
                ^ ElaModsElaModsu2cau2bfu2d1u2bb.hashOf((Object) "\u06e6\u06e7\u06e4");
    }

    public static String decodeHexString(String hexstring) {
        String e = "";
        String n = "";
        // e gets the digits 0 to e, and n gets one or two decimal digits per step from i ^ p with
        // a random p; i = 4, p = 4 appends "0".
        for (int i = 0; i < 15; i++) {
            e = e + Integer.toHexString(i);
            int p = (int) (Math.random() * 10);
            n = n + (i ^ p);
        }
        // the alphabet is never empty, so this never ends
        while (e.length() > 0) {
        }
        // Two hex digits form each byte, e.g. "1b" becomes 1 << 4 | 11 = 27.
        byte[] ch = new byte[hexstring.length() / 2];
        for (int i = 0; i < hexstring.length(); i += 2) {
            ch[i / 2] = (byte) ((e.indexOf(hexstring.charAt(i)) << 4)
                    | e.indexOf(hexstring.charAt(i + 1)));
        }
        int max = ch.length;
        int size = n.length();
        // Each byte is XORed with the key char at i % size.
        for (int i = 0; i < max; i++) {
            ch[i] ^= n.charAt(i % size);
        }
        return new String(ch);
    }
}
