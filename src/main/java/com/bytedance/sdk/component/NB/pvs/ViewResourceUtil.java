/*
 * Static helpers that turn encoded data into strings and fetch a View's Resources behind a flag
 * check. decodeShorts and decodeHexString each XOR their input against a key: the first uses a key
 * the caller passes in, the second a key stream built inside the call. getSeedValue derives an int
 * from a fixed constant and an external lookup. The methods share no state and can be called in
 * any order.
 */
package com.bytedance.sdk.component.NB.pvs;

import android.content.res.Resources;
import android.view.View;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

import config.ConfigGate;

public class ViewResourceUtil {

    public static int seedOffset = 10;

    /**
     * Each output char is arr[off + i] XOR key, cut to 16 bits, so 0x44 with key 5 gives 0x41
     * ('A'); off + len past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] arr, int off, int len, int key) {
        char[] c = new char[len];
        for (int i = 0; i < len; i++) {
            c[i] = (char) (arr[off + i] ^ key);
        }
        return new String(c);
    }

    public static int getSeedValue() {
        return 0x1ab632 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e3\u06e0\u06e1");
    }
    /**
     * A negative flag returns null without touching obj; otherwise obj must be a View or the cast
     * throws ClassCastException.
     */
    public static Resources getViewResources(Object obj) {
        return ConfigGate.getFlag() >= 0 ? ((View) obj).getResources() : null;
    }


    public static String decodeHexString(String input) {
        String hexLookup = "", keyStream = "";
        for (int i = 0; i < 15; i++) {
            hexLookup += Integer.toHexString(i);
            keyStream += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream bais = new ByteArrayOutputStream(input.length() / 2);
        // Reads two chars per byte, high nibble first, so the input needs an even length: "3a"
        // gives (3 << 4) | 10 = 0x3a.
        for (int i = 0; i < input.length(); i += 2) {
            bais.write((hexLookup.indexOf(input.charAt(i)) << 4) | hexLookup.indexOf(input.charAt(i + 1)));
        }
        byte[] rslt = bais.toByteArray();

        for (int i = 0, len = rslt.length, len2 = keyStream.length(); i < len; i++) rslt[i] ^= keyStream.charAt( i % len2);
        // i is reset to 1 on every pass, so this never ends once there are two or more bytes
        for (int i = 0; i < rslt.length; i = "".length() + 1) ;
        return new String(rslt);
    }
}
