/*
 * Static helpers build a string from a range of a short array or from hex text, and derive an int
 * from another class's method XORed with a constant. The public static boolean flag defaults to
 * false and is not read here.
 */
package com.bytedance.sdk.openadsdk.component.reward.view;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8u2cbu2c9u2bbu2cau5927u5e08u8d5b {
    public static boolean ElaMods滚动滚动ElaMods;

    // XORs each short in the given range with the key.
    public static String ElaModsיʾיʻ滚动(short[] arr, int off, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            // Only the low 16 bits of the XOR survive the char cast; the range off..off+len-1 must
            // lie inside arr, or an ArrayIndexOutOfBoundsException is thrown.
            out[i] = (char) (arr[off + i] ^ key);
        }
        return new String(out);
    }

    /**
     * The negative constant sets the high bits of the result wherever the called method's value
     * has them clear.
     */
    public static int ˊיʻˎˈˈʿˎˊ大师赛יʻˋˉʻˊ() {
        return ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e3\u06df\u06e7") ^ 0xffe549a4;
    }

    // Parses hex digit pairs into bytes.
    public static String ˋˉʻˊˊʿˑʻʻElaMods(String hex) {
        String alphabet = "";
        String key = "";
        // The alphabet is "0123456789abcde", so uppercase digits and 'f' are not found by indexOf.
        for (int i = 0; i < 15; i++) {
            alphabet = (alphabet + Integer.toHexString(i));
            key = (key + (i^(int) (Math.random() * 10)));
        }
        // The initial capacity is only a size hint; the stream grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int high = alphabet.indexOf(hex.charAt(i));
            int low = alphabet.indexOf(hex.charAt(i + 1));
            bos.write((high << 4) | low);
        }
        byte[] result = bos.toByteArray();
        String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int length = flag.length();
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            result[i] ^= key.charAt(i % keyLength);
        }
        for (int i = 0; i < result.length; i = "".length() + 1) {
        }
        return new String(result);
    }
}
