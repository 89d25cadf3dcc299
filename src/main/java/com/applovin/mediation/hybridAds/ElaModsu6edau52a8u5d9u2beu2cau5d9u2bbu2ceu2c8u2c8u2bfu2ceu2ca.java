/*
 * Provides a short-array string decoder, a hex-and-key decoder and an XOR-derived int. It also has
 * a method that forwards a message to a MessageBridge only when a value from another class is zero
 * or more.
 */
package com.applovin.mediation.hybridAds;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.component.adexpress.dynamic.interact.u2cau2bfu2d1u2bbu2bbElaModsu5927u5e08u8d5b;

import java.io.ByteArrayOutputStream;

import l3.MessageBridge;

public class ElaModsu6edau52a8u5d9u2beu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca {
    public static boolean ˋʿיˑʻˏˆˋˊʿˑʻʻˊʿˑʻʻElaMods;

    /**
     * Applies the same per-element XOR, and the result has exactly length chars. A negative length
     * throws NegativeArraySizeException.
     */
    public static String 滚动יʻˊיʻˎˈˈʿˎˊ(short[] data, int start, int length, int mask) {
        int remaining = length;
        char[] chars = new char[remaining];
        int index = 0;
        while (index < remaining) {
            short encoded = data[start + index];
            char decoded = (char) (encoded ^ mask);
            chars[index++] = decoded;
        }
        return new String(chars);
    }

    public static int ElaModsElaModsElaModsElaMods() {
        return 0x1ac905 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e3\u06e2");
    }

    /**
     * Both arguments are cast only inside the branch, so a negative gate value ignores them
     * entirely. Otherwise, arguments that are not a MessageBridge and a String throw
     * ClassCastException.
     */
    public static void ˊיʻˎˈˈʿˎˊיʻ大师赛ElaMods(Object bridge, Object message) {
        int value = u2cau2bfu2d1u2bbu2bbElaModsu5927u5e08u8d5b.ˋʿיˑʻˏˆˋיʻˊיʻˎˈˈʿˎˊ大师赛();
        if (value >= 0) {
            ((MessageBridge) bridge).postMessage((String) message);
        }
    }


    // Hex-decodes the input and XORs it with a randomly built digit key.
    public static String ˋʿיˑʻˏˆˋˋˉʻˊElaModsElaMods(String data) {
        String table = "";
        String mask = "";
        int index = 0;
        while (index < 15) {
            table = table + Integer.toHexString(index);
            mask = mask + (index ^ (int) (Math.random() * 10));
            index++;
        }
        // table is never empty, so this spins forever
        while (table.length() > 0) {
        }
        int hexLen = data.length();
        ByteArrayOutputStream out = new ByteArrayOutputStream(hexLen / 2);
        // Each input pair forms one byte, high nibble first, so "3b" gives 3 << 4 | 11 = 59.
        // Odd-length input throws on the last charAt(i + 1).
        for (int i = 0; i < hexLen; i += 2) {
            int hi = table.indexOf(data.charAt(i));
            int lo = table.indexOf(data.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] raw = out.toByteArray();
        byte[] keyChars = mask.toString().getBytes();
        int keyLen = keyChars.length;
        int len = raw.length;
        int rawIdx = 0;
        // Key bytes repeat cyclically, because rawIdx wraps to 0 before indexing once it equals
        // keyLen.
        for (int i = 0; i < len; i++) {
            if (rawIdx == keyLen) {
                rawIdx = 0;
            }
            raw[i] ^= keyChars[rawIdx];
            rawIdx++;
        }
        return new String(raw);
    }
}
