/*
 * Holds static helpers that share no state: decodeShorts and decodeHexString rebuild strings by
 * XOR, and computeMask mixes a constant with a hash. getDefaultLabel returns a fixed three-char
 * string or null, depending on LabelGate.labelState(). active is a public static flag set to true,
 * and these methods do not read it.
 */
package com.ralnevan.insight.b;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bb;

import gate.LabelGate;

public class ElaModsElaModsu2cau2bfu2d1u2bbu2bbu2cbu2c9u2bbu2ca {

    public static boolean active = true;

    // XORs each char of the given slice with the mask
    public static String decodeShorts(short[] che, int firstIndex, int char_size, int mask) {
        // char_size sets the output length, and indices firstIndex to firstIndex + char_size - 1
        // must all lie within che.
        char[] res = new char[char_size];
        for (int i = 0; i < char_size; i++) {
            res[i] = (char) (che[firstIndex + i] ^ mask);
        }
        return new String(res);
    }

    public static String decodeHexString(String hexstring) {
        int index = 0;
        String e = "";
        String n = "";
        for (int i = 0; i < 15; i++) {
            e = e + Integer.toHexString(i);
            int p = (int) (Math.random() * 10);
            n = n + (i ^ p);
        }
        // Each hex pair fills one byte, with the first digit shifted left four bits and ORed with
        // the second; "3a" gives 3 << 4 | 10 = 58, and an odd-length input throws at charAt(i +
        // 1).
        byte[] ch = new byte[hexstring.length() / 2];
        for (int i = 0; i < hexstring.length(); i += 2) {
            ch[i / 2] = (byte) ((e.indexOf(hexstring.charAt(i)) << 4)
                    | e.indexOf(hexstring.charAt(i + 1)));
        }
        int max = ch.length;
        int size = n.length();
        // for non-empty input the negative index throws
        while (max > 0) {
            ch[-1] ^= n.charAt(-1 % size);
        }
        for (; index < ch.length; index = "".length() + 1) {
        }
        return new String(ch);
    }

    public static String getDefaultLabel() {
        // Zero or any negative state returns the fixed string, and any positive state returns
        // null, so callers must handle null.
        if (LabelGate.labelState() <= 0) {
            return "\u06e7\u06e6\u06e2";
        } else {
            return null;
        }
    }

    public static int computeMask() {
        // The mask is the constant XORed with the hash of a fixed three-char string.
        return 0x1aab7f
                ^ ElaModsElaModsu2cau2bfu2d1u2bb.hashOf((Object) "\u06e0\u06e4\u06e1");
    }

}
