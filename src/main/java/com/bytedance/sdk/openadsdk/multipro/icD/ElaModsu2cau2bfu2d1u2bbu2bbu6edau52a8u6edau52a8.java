/*
 * Turns encoded data into strings and wraps two Android calls behind checks on values returned by
 * other classes. One decoder XORs a slice of a short array with a key. The other reads hex-digit
 * pairs into bytes and then XORs each byte with a digit string built at random on each call.
 */
package com.bytedance.sdk.openadsdk.multipro.icD;

import android.widget.TextView;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.component.reward.u5927u5e08u8d5bu2cbu2c9u2bbu2cau2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8u6edau52a8 {

    public static boolean ˊיʻˎˈˈʿˎˊיʻElaMods大师赛 = false;

    /**
     * Requires offset + length <= data.length, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static String ˋʿיˑʻˏˆˋ大师赛ˋʿיˑʻˏˆˋיʾ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the low 16 bits of the XOR; for example 0x49 ^ 1 gives 0x48, 'H'.
            chars[i] = (char) (data[i + offset] ^ key);
        }
        return new String(chars);
    }

    public static String ˊיʻˎˈˈʿˎˊיʻElaModsElaMods(String encoded) {
        String hexChars = "";
        String map = "";
        // hexChars ends up as the fifteen digits "0" to "e". map gets the decimal digits of i XOR
        // a random 0 to 9, so i = 14 with 3 appends "13".
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            map += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        // An odd-length input throws at charAt(i + 1), because the loop reads two chars per step.
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = hexChars.indexOf(encoded.charAt(i));
            int low = hexChars.indexOf(encoded.charAt(i + 1));
            // The high digit fills the upper nibble, so "1a" gives 1 << 4 | 10 = 26.
            bos.write((high << 4) | low);
        }
        byte[] data = bos.toByteArray();
        // Each byte is XORed with the char code of map's digit at i mod map length, so the result
        // depends on that call's random map.
        for (int i = 0, mapLen = map.length(), len = data.length; i < len; i++) {
            data[i] ^= map.charAt(i % mapLen);
        }
        // never ends once two or more bytes were decoded
        for (int pos = 0; pos < data.length; pos = "".length() + 1) {
        }
        return new String(data);
    }

    public static void ˋʿיˑʻˏˆˋElaModsˊיʻˎˈˈʿˎˊ滚动(Object view, Object text) {
        // view must be a TextView and text a CharSequence, or the casts throw ClassCastException.
        if (u5927u5e08u8d5bu2cbu2c9u2bbu2cau2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋˊʿˑʻʻיʻיʾ() >= 0) {
            ((TextView) view).setText((CharSequence) text);
        }
    }

    public static int ˋʿיˑʻˏˆˋיʾ滚动יʾ() {
        // Returns that fixed int XORed with whatever the call yields for an empty string.
        return 0xffe549b4 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "");
    }
}
