/*
 * Combines a text decoder, a gated UI call and derived values. One method XORs a short-array slice
 * with a key into chars; another slides a view up in the photo editor activity only when a static
 * value elsewhere is positive; a hex method builds a random digit key; the last XORs a constant
 * with another class's result.
 */
package com.bytedance.sdk.openadsdk.multipro;

import android.view.View;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.component.reward.icD.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8u6edau52a8;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

public class ElaModsu6edau52a8u6edau52a8u6edau52a8 {
    public static int ˊיʻˎˈˈʿˎˊיʾ滚动ElaMods = -17;

    /**
     * Decodes length chars starting at offset by XORing each short with key and keeping the low 16
     * bits.
     */
    public static String ElaModsיʾˊʿˑʻʻˊיʻˎˈˈʿˎˊ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static void ElaModsElaModsיʻˋʿיˑʻˏˆˋ(Object objActivity, Object objView) {
        int iRandom = u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8u6edau52a8.ElaModsˊʿˑʻʻˊʿˑʻʻ大师赛();
        // slideUp runs only for a positive value; otherwise the method does nothing, and both
        // arguments are cast so wrong types throw ClassCastException.
        if (iRandom > 0) {
            ((PhotoEditorActivity) objActivity).slideUp((View) objView);
        }
    }

    // 十六进制解码后与随机数字串逐字节异或
    public static String ˋʿיˑʻˏˆˋˋˉʻˊˊיʻˎˈˈʿˎˊˊיʻˎˈˈʿˎˊ(String input) {
        int index = 0;
        String dictionary = "";
        String keyString = "";
        // Builds the hex dictionary "0123456789abcde" and a key of decimal digits, i ^ r for
        // random r in 0..9, so the key length is 15 or more.
        for(int i=0; i<15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            keyString = keyString + (i^(int)(10*Math.random()));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        // Input must have even length; each two hex chars give one byte, so "4a" becomes 4 << 4 |
        // 10 = 74.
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

    /**
     * The result is the fixed constant XORed with whatever the imported class returns for this
     * three-character string.
     */
    public static int ˋʿיˑʻˏˆˋ滚动滚动ElaMods() {
        return 0xffe54c91
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e2\u06e7\u06e1");
    }
}
