/*
 * Static helpers of the same kind as their neighbours: a masked XOR decoder for short-array
 * slices, a hex parser that XORs with a random key, an int formed by XOR-ing a constant with a
 * lookup on a short string, and a build-type check that returns a two-character literal or null.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import build.BuildType;

import java.io.ByteArrayOutputStream;

public class ElaModsu5d9u2beElaMods {

    public static boolean ElaMods大师赛ElaModsˊʿˑʻʻ = true;


    /**
     * Each output char is values[offset + i] ^ mask; offset + length must not run past the array.
     */
    public static String ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ(short[] values, int offset, int length, int mask) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) buf[i] = (char)(values[offset + i] ^ mask);
        return new String(buf);
    }

    public static int ElaMods滚动ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ() {
        return 0xffe5455d
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e4\u06e5\u06e8");
    }

    public static String ˊיʻˎˈˈʿˎˊElaModsElaModsˋˉʻˊ() {
        // Callers must handle null, which is returned whenever getBuildType() is above zero.
        return BuildType.getBuildType() <= 0 ? "\u06df\u06e5" : null;
    }

    public static String 大师赛ˋʿיˑʻˏˆˋˊʿˑʻʻ(String text) {
        int index = 0;
        String digits = "";
        String key = "";
        for (int n = 0; n < 15; n++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(n)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ n).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(text.length() / 2);
        // Each pair of characters becomes one byte, high nibble first; "1a" gives 1 << 4 | 10 =
        // 26. Text of odd length reads past its end at n + 1.
        for (int n = 0; n < text.length(); n += 2) {
            stream.write(digits.indexOf(text.charAt(n)) << 4 | digits.indexOf(text.charAt(n + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = key.length();
        for (int n = 0; n < length; n++) {
            bytes[n] ^= key.charAt(n % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

}
