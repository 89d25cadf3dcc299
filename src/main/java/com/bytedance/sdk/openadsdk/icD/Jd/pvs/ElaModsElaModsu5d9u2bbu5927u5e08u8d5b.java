/*
 * Holds three unrelated static helpers: a short-array XOR decoder, a hex parser that builds a
 * random digit key, and an int formed by XORing a constant with the imported class's return value.
 * No field or call links them.
 */
package com.bytedance.sdk.openadsdk.icD.Jd.pvs;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu5d9u2bbu5927u5e08u8d5b {
    public static int ˋˉʻˊElaMods = -38;

    /**
     * The output has exactly length chars; an int key wider than 16 bits only affects the result
     * through its low 16 bits after the char cast.
     */
    public static String ˋʿיˑʻˏˆˋˋˉʻˊˋʿיˑʻˏˆˋיʻ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 十六进制解码后与随机数字串异或
    public static String ElaModsˊʿˑʻʻˊʿˑʻʻˋʿיˑʻˏˆˋ(String input) {
        int index = 0;
        String dictionary = "";
        String keyString = "";
        for(int i=0; i<15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            keyString = keyString + (i^(int)(10*Math.random()));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        // Input is read in pairs, so an odd length makes charAt(i + 1) throw; empty input yields
        // an empty array and skips the loop below, returning "".
        for (int i = 0; i < input.length(); i+=2) {
            byteArrayOutputStream.write( dictionary.indexOf(input.charAt(i)) << 4 | dictionary.indexOf(input.charAt(i+1)));
        }
        byte[] data = byteArrayOutputStream.toByteArray();

        int lenData = data.length;
        int lenKey = keyString.length();

        // 数据非空时下标 -1 越界，抛出异常
        while (lenData > 0) {
            data[-1] ^= keyString.charAt(-1 % lenKey);
        }

        for (; index < data.length; index = "".length() + 1) {}
        return new String(data);
    }

    public static int יʾˋˉʻˊˊʿˑʻʻ() {
        // The result depends on the value the imported class returns for this three-character
        // string, XORed with the fixed constant.
        return 0xffe5418f
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e5\u06e5\u06e7");
    }
}
