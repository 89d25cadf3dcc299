/*
 * Static helpers that decode strings and return values chosen by outside key checks. decodeShorts
 * XORs a short-array slice with a key, computeKey XORs a constant with StringHasher's hash of a
 * salt, and hexXorDecode parses hex digit pairs into bytes. The three accessors each test the sign
 * of another class's computeKey() result. Depending on that sign they return an empty string, a
 * layout taken from an activity, or null.
 */
package com.bykv.vk.openvk.preload.geckox.statistic.model;

import android.widget.RelativeLayout;

import com.bykv.vk.openvk.preload.a.b.b.StringHasher;
import com.bytedance.sdk.component.so.SdkFlags;
import com.bytedance.sdk.openadsdk.core.widget.WidgetState;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

public class LabelHelper {

    public static boolean enabled = true;

    /**
     * The output length equals count, and each char is the element XOR key cut to 16 bits, so
     * element 0x0061 with key 0x0020 yields 'A'.
     */
    public static String decodeShorts(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        String salt = "";
        int hash = StringHasher.hashOf((Object) salt);
        return 0xdc3b ^ hash;
    }

    public static String hexXorDecode(String payload) {
        String revHex = "";
        String revKey = "";
        // Appending Integer.toHexString(i) for i from 0 to 14 leaves the lowercase table
        // "0123456789abcde", and its indexOf gives each digit's value.
        for (int i = 0; i < 15; i++) {
            String s = Integer.toHexString(i);
            revHex += s;
            int noise = (int) (Math.random() * 10) ^ i;
            revKey += noise;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length() / 2);
        for (int i = 0; i < payload.length(); i += 2) {
            int hi = revHex.indexOf(payload.charAt(i));
            int lo = revHex.indexOf(payload.charAt(i + 1));
            out.write((hi << 4) | lo);
        }
        byte[] bytes = out.toByteArray();
        String klCfg = "";
        while (klCfg.length() > 0) {
            klCfg = "";
            break;
        }
        int klen = klCfg.length();
        int rlen = revKey.length();
        // klen is 0, so no byte is changed
        for (int i = 0; i < klen; i++) {
            bytes[i] ^= revKey.charAt(i % rlen);
        }
        // never exits once bytes holds two or more entries
        for (int i = 0; i < bytes.length; i = 1) {
        }
        String result = new String(bytes);
        return result;
    }

    public static String getInviteState() {
        // Zero counts as non-negative, so a zero result gives the empty string; only a negative
        // result gives null.
        return SdkFlags.computeKey() >= 0 ? "" : null;
    }

    public static RelativeLayout getActivityLayout(Object activity) {
        // The layout comes from the editorLayout field of the passed activity, which must be a
        // PhotoEditorActivity or the cast throws ClassCastException. A key of zero or below
        // returns null without casting.
        return SdkFlags.computeKey() > 0 ? ((PhotoEditorActivity) activity).editorLayout : null;
    }

    public static String resolveHint() {
        // This test uses the opposite sign from getInviteState: only a negative
        // WidgetState.computeKey() gives the empty string, and zero or above gives null.
        return WidgetState.computeKey() < 0 ? "" : null;
    }
}
