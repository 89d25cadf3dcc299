/*
 * Gates a call into PhotoEditorActivity behind an external check, and carries the same XOR
 * decoding helpers and seed getter found alongside it. applyEditorOption reads the external value
 * first and only then casts its argument and forwards the boolean. The decoding helpers and
 * getXorSeed are independent static functions with no shared state.
 */
package com.bytedance.sdk.component.adexpress.vG;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.component.so.ElaModsElaModsu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

public class EditorOptions {
    public static String decodeHexString(String encoded) {
        String hexChars = "", xorKey = "";
        // Builds the digit lookup from Integer.toHexString of 0 to 14, so a char's index in
        // hexChars is its hex value. The key stream is the decimal text of a random digit XORed
        // with i.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            xorKey += (int) (Math.random() * 10) ^ i;
        }
        // hexChars is never empty here, so this loop does not end
        while (hexChars.length() > 0) ;

        ByteArrayOutputStream result = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            result.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = result.toByteArray();
        for (int i = 0, size = bytes.length, keyLen = xorKey.length(); i < size; i++)
            bytes[i] ^= xorKey.charAt(i % keyLen);
        return new String(bytes);
    }

    public static String decodeShorts(short[] data, int offset, int length, int seed) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ seed);
        }
        return new String(chars);
    }

    /**
     * XORs the fixed constant with the external int for a fixed string, recomputed on every call.
     */
    public static int getXorSeed() {
        return 0xffe53700 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e0\u06e0");
    }

    public static int flags = -92;

    /**
     * Does nothing when the external check returns zero or less; past that check, obj must be a
     * PhotoEditorActivity or the cast throws ClassCastException.
     */
    public static void applyEditorOption(Object obj, boolean val) {
        if (ElaModsElaModsu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb.ElaMods大师赛ˋˉʻˊ滚动() <= 0) return;
        PhotoEditorActivity activity = (PhotoEditorActivity) obj;
        activity.setEditorOption(val);
    }
}
