/*
 * Holds static helpers that rebuild strings from encoded data, plus accessors whose result depends
 * on the sign of a value from another class. The short-array decoder XORs each element with one
 * mask. The hex decoder XORs the decoded bytes with a generated digit key. The accessors return a
 * fixed string or an activity's editor frame only when their check passes.
 */
package com.applovin.mediation.hybridAds;

import android.widget.FrameLayout;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.component.NB.vG.pvs.pvs.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca;
import com.bytedance.sdk.openadsdk.component.reward.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

public class ElaModsElaMods {
    public static int ˋʿיˑʻˏˆˋˋˉʻˊ滚动יʾ = 79;

    /**
     * Each of the length shorts from start is XORed with mask and kept as one char, so 0x0041 with
     * mask 0x0003 gives 'B'. Indices past the end of the array throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋElaModsˊיʻˎˈˈʿˎˊ(short[] data, int start, int length, int mask) {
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


    /**
     * Yields null instead of the fixed string when the gate value is negative, so callers must
     * handle null.
     */
    public static String ElaModsˋʿיˑʻˏˆˋיʾElaMods() {
        int value = u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca.יʻˋʿיˑʻˏˆˋ滚动();
        if (value < 0) return null;
        return "\u06df\u06e2\u06e1";
    }

    // Hex-decodes the input and XORs it with a randomly built digit key.
    public static String ˊיʻˎˈˈʿˎˊיʾˋˉʻˊˊʿˑʻʻ(String data) {
        String table = "";
        String mask = "";
        int index = 0;
        // table becomes the hex digits of 0 to 14, so a character's position in it is its nibble
        // value. mask appends the decimal text of each index XORed with a random digit; for
        // example, 12 ^ 3 appends "15", so the key length varies between calls.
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
        for (int i = 0; i < len; i++) {
            if (rawIdx == keyLen) {
                rawIdx = 0;
            }
            raw[i] ^= keyChars[rawIdx];
            rawIdx++;
        }
        return new String(raw);

    }

    /**
     * A negative gate value returns null before the cast. Otherwise, an argument that is not a
     * PhotoEditorActivity throws ClassCastException.
     */
    public static FrameLayout ˋʿיˑʻˏˆˋ滚动滚动יʾ(Object activity) {
        int value = u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu6edau52a8u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca.ˊיʻˎˈˈʿˎˊיʾיʻ滚动();
        if (value < 0) return null;
        PhotoEditorActivity editor = (PhotoEditorActivity) activity;
        return editor.editorFrame;
    }

    /**
     * The constant is XORed with the called method's result for this fixed argument, so the value
     * changes only if that call's result does.
     */
    public static int 大师赛滚动ˋʿיˑʻˏˆˋ() {
        return 0xffe5375f ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e0\u06e4");
    }
}
