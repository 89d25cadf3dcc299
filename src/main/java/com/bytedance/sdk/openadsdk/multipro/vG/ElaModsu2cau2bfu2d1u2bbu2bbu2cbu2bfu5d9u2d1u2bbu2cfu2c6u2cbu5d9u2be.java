/*
 * Holds the same pair of string decoders as its sibling helper class, plus two methods whose
 * results come from calls into other classes. The short-array decoder XORs each element of a slice
 * with one key. The hex decoder builds a fifteen-digit lookup and a random digit map on each call,
 * then packs digit pairs into bytes.
 */
package com.bytedance.sdk.openadsdk.multipro.vG;

import com.applovin.exoplayer2.common.base.ElaModsElaModsElaModsu6edau52a8;
import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2be {
    public static boolean ˊיʻˎˈˈʿˎˊ大师赛ˋʿיˑʻˏˆˋˊʿˑʻʻ = false;

    /**
     * Reads xorData from start to start + length - 1; a range past the end throws.
     */
    public static String ElaMods大师赛יʻ大师赛(short[] xorData, int start, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // With key 2, an element 0x43 becomes 0x41, 'A'.
            result[i] = (char) (xorData[i + start] ^ key);
        }
        return new String(result);
    }

    public static String ˊʿˑʻʻˊיʻˎˈˈʿˎˊ滚动(String encoded) {

        String hexLookup = "";
        String decodeMap = "";
        // The lookup covers "0" through "e". Each map entry is i XOR a random 0 to 9 written in
        // decimal, so it may add one or two chars.
        for (int i = 0; i < 15; i++) {
            hexLookup += Integer.toHexString(i);
            decodeMap += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        // Needs an even-length input; "0b" yields 0 << 4 | 11 = 11.
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = hexLookup.indexOf(encoded.charAt(i));
            int low = hexLookup.indexOf(encoded.charAt(i + 1));
            bos.write((high << 4) | low);
        }
        byte[] data = bos.toByteArray();
        String filler = "";
        while (filler.length() > 0) {
            filler = "";
            if (filler.length() == 0) {
                filler = "";
            }
        }
        // the filler is empty, so no byte gets masked
        for (int i = 0, mapLen = decodeMap.length(), len = filler.length(); i < len; i++) {
            data[i] ^= decodeMap.charAt(i % mapLen);
        }
        // never ends once two or more bytes were decoded
        for (int pos = 0; pos < data.length; pos = "".length() + 1) {
        }
        // The bytes are decoded with the platform default charset.
        return new String(data);
    }

    public static int ˋʿיˑʻˏˆˋיʻיʻˊיʻˎˈˈʿˎˊ() {
        // Combines that fixed int with the result the call returns for an empty string.
        return 0xffe53e47 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "");
    }

    public static String 大师赛滚动ElaMods() {
        // Returns an empty string when that call gives a positive value, and null otherwise, so
        // callers must handle null.
        if (ElaModsElaModsElaModsu6edau52a8.ElaModsElaModsElaModsElaMods() > 0) {
            return "";
        }
        return null;
    }


}
