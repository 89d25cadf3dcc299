/*
 * Holds static helpers that share no state. decodeShorts and decodeHexString rebuild strings by
 * XOR, and computeMask mixes a constant with a hash. tryRequestFeature forwards a feature id to
 * Activity.requestWindowFeature only when featureState() is negative. seed is a public static
 * field these methods do not read.
 */
package com.ralnevan.insight.i;

import android.app.Activity;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bb;
import com.mbridge.msdk.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu5927u5e08u8d5bu2cau2bfu2d1u2bbu2bb;

public class ElaModsu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb {

    public static int seed = -88;

    // XORs each char of the given slice with the mask
    public static String decodeShorts(short[] che, int firstIndex, int char_size, int mask) {
        // The slice from firstIndex must hold char_size entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] res = new char[char_size];
        for (int i = 0; i < char_size; i++) {
            res[i] = (char) (che[firstIndex + i] ^ mask);
        }
        return new String(res);
    }

    /**
     * Only a strictly negative featureState() reaches the cast, where mod must be an Activity;
     * zero or positive returns false. Android needs requestWindowFeature before content is set, so
     * call this early in setup.
     */
    public static boolean tryRequestFeature(Object mod, int mask) {
        int maskPart = u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu5927u5e08u8d5bu2cau2bfu2d1u2bbu2bb.featureState();
        if (maskPart < 0) {
            return ((Activity) mod).requestWindowFeature(mask);
        } else {
            return false;
        }
    }

    public static String decodeHexString(String hexstring) {
        int index = 0;
        String e = "";
        String n = "";
        // Builds the digit alphabet "0123456789abcde" and a random key; i = 9, p = 6 appends "15".
        for (int i = 0; i < 15; i++) {
            e = e + Integer.toHexString(i);
            int p = (int) (Math.random() * 10);
            n = n + (i ^ p);
        }
        // The array holds half the input length; "0f" cannot decode because 'f' is absent from e
        // and indexOf returns -1.
        byte[] ch = new byte[hexstring.length() / 2];
        for (int i = 0; i < hexstring.length(); i += 2) {
            ch[i / 2] = (byte) ((e.indexOf(hexstring.charAt(i)) << 4)
                    | e.indexOf(hexstring.charAt(i + 1)));
        }
        int max = ch.length;
        int size = n.length();
        // Byte i is XORed with the key char at i % size, so the key wraps for outputs longer than
        // it.
        for (int i = 0; i < max; i++) {
            ch[i] ^= n.charAt(i % size);
        }
        // never ends once the result is longer than one byte
        for (; index < ch.length; index = "".length() + 1) {
        }
        return new String(ch);
    }

    public static int computeMask() {
        // The constant is XORed with hashOf of a fixed three-char string.
        return 0x1aae85
                ^ ElaModsElaModsu2cau2bfu2d1u2bb.hashOf((Object) "\u06e1\u06e0\u06e0");
    }
}
