/*
 * Decodes text from encoded input and exposes one derived int. The short-array method XORs each
 * element with a key; the hex method parses digit pairs and builds a random key; the int method
 * XORs a constant with another class's result. Nothing is shared between them.
 */
package com.bytedance.sdk.openadsdk.icD.pvs;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2be {
    public static boolean ElaModsˊʿˑʻʻElaMods滚动;

    /**
     * Reads exactly length elements from offset, so the caller must ensure offset + length does
     * not exceed data.length.
     */
    public static String ˋˉʻˊElaMods大师赛(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 十六进制解码后与随机数字串逐字节异或
    public static String ˊיʻˎˈˈʿˎˊ滚动大师赛יʻ(String input) {
        int index = 0;
        String dictionary = "";
        String keyString = "";
        // Fifteen passes give dictionary "0123456789abcde"; the key varies per call because each
        // pass XORs i with a fresh random digit and appends the decimal text, one or two chars.
        for(int i=0; i<15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            keyString = keyString + (i^(int)(10*Math.random()));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i+=2) {
            byteArrayOutputStream.write( dictionary.indexOf(input.charAt(i)) << 4 | dictionary.indexOf(input.charAt(i+1)));
        }
        byte[] data = byteArrayOutputStream.toByteArray();

        // 该循环不会结束
        String guard = "a";
        while (guard.length() > 0) {
            guard = "";
            if (String.valueOf("").length() == 0) {
                guard = "a";
            }
        }

        int lenData = guard.length();
        int lenKey = keyString.length();

        for (int i = 0; i < lenData; i++) {
            data[i] ^= keyString.charAt(i % lenKey);
        }

        // 数据长度不小于 2 时此循环不会结束
        for (; index < data.length; index = "".length() + 1) {}
        return new String(data);
    }

    public static int ˋʿיˑʻˏˆˋיʾElaMods滚动() {
        return 0x1aab82
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e0\u06e6\u06e1");
    }
}
