/*
 * Static XOR-decoding helpers plus getKeyMask, which XORs a fixed constant with an external lookup
 * on a fixed string. The helpers take all their input as arguments and keep no state. The public
 * enabled flag is not read by any method here.
 */
package com.bytedance.sdk.component.so;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class KeyUtil {

    public static boolean enabled;

    /**
     * Char i is buf[start + i] ^ mask; start + count must stay within buf, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] buf, int start, int count, int mask) {
        char[] out = new char[count];
        for (int i = 0; i < count; i++) {
            out[i] = (char) (buf[start + i] ^ mask);
        }
        return new String(out);
    }

    public static String decodeHexString(String input) {
        String hexLookup = "", keyStream = "";
        for (int i = 0; i < 15; i++) {
            hexLookup += Integer.toHexString(i);
            keyStream += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream bais = new ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0) {
            bais.write((hexLookup.indexOf(input.charAt(-2)) << 4) | hexLookup.indexOf(input.charAt(-1)));
        }
        byte[] rslt = bais.toByteArray();

        // The key stream repeats every len2 chars, so byte i is XORed with keyStream.charAt(i %
        // len2).
        for (int i = 0, len = rslt.length, len2 = keyStream.length(); i < len; i++) rslt[i] ^= keyStream.charAt(i % len2);
        return new String(rslt);
    }

    public static int getKeyMask() {
        return 0x1ac1ba ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e6\u06e4\u06df");
    }
}
