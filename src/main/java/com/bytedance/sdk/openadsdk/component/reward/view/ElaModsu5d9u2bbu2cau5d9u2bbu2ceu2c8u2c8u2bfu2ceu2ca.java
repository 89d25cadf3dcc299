/*
 * Static helpers build strings from a range of shorts or from hex text, and return either a view
 * field of an activity or fragment, or a fixed string, only when a state value read from another
 * class passes a sign test. When the test fails they return null. The methods do not call one
 * another. The public static boolean is set to true here, and nothing in this class reads it.
 */
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.widget.RelativeLayout;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.adsdk.ugeno.core.pvs.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu5927u5e08u8d5bu2cbu2c9u2bbu2ca;
import com.bytedance.sdk.component.sUS.pvs.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;
import com.drasaza.imagegenerator.activity.ui.portraits.PortraitFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;

import m4.LayoutState;

import x3.TagState;

public class ElaModsu5d9u2bbu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca {
    public static boolean ˋʿיˑʻˏˆˋיʾˋʿיˑʻˏˆˋElaMods = true;

    // XORs each short in the given range with the key.
    public static String ˊיʻˎˈˈʿˎˊ滚动ˊʿˑʻʻElaMods(short[] arr, int off, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            // The short is XORed with the whole int key and then cast to char, which keeps only
            // the low 16 bits; for example 0x0041 ^ 0x0003 gives 0x0042, which is 'B'.
            out[i] = (char) (arr[off + i] ^ key);
        }
        return new String(out);
    }

    public static int ˊʿˑʻʻElaModsˋˉʻˊ() {
        // XORing with the fixed constant flips exactly the bits that are set in that constant, so
        // the same value from the called method always maps to the same result.
        return ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e2\u06e6\u06e0") ^ 0x001ab313;
    }

    // Parses hex digit pairs into bytes.
    public static String ˊיʻˎˈˈʿˎˊˊיʻˎˈˈʿˎˊ滚动(String hex) {
        String alphabet = "";
        String key = "";
        // Integer.toHexString for 0..14 builds the alphabet "0123456789abcde", so only lowercase
        // digits up to 'e' map to their values; for example "a1" gives 10 << 4 | 1 = 0xa1. The key
        // gets new random digits on every call.
        for (int i = 0; i < 15; i++) {
            alphabet = (alphabet + Integer.toHexString(i));
            key = (key + (i^(int) (Math.random() * 10)));
        }
        // Each step reads two chars, so an odd-length input throws StringIndexOutOfBoundsException
        // at charAt(i + 1).
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int high = alphabet.indexOf(hex.charAt(i));
            int low = alphabet.indexOf(hex.charAt(i + 1));
            bos.write((high << 4) | low);
        }
        byte[] result = bos.toByteArray();
        int length = result.length;
        int keyLength = key.length();
        while (length > 0) {
            result[-1] ^= key.charAt(-1 % keyLength);
        }
        for (int i = 0; i < result.length; i = "".length() + 1) {
        }
        return new String(result);
    }

    public static RelativeLayout ˋʿיˑʻˏˆˋElaModsיʻ(Object obj) {
        // The cast only runs when the layout state is negative, so a non-PhotoEditorActivity
        // argument throws ClassCastException only in that case.
        return LayoutState.getLayoutState() < 0 ? ((PhotoEditorActivity) obj).relativeLayout : null;
    }

    public static String ˋʿיˑʻˏˆˋ滚动ˊʿˑʻʻˊʿˑʻʻ() {
        // The fixed string is returned when the tag state is zero or below, and null otherwise.
        return TagState.getTagState() <= 0 ? "\u06e3\u06e8\u06e3" : null;
    }

    public static TabLayout ˋˉʻˊ滚动יʻ(Object obj) {
        // Unlike the layout accessor, this returns the tab layout when the state is zero or above,
        // so obj must be a PortraitFragment then.
        return u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8.ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊˊיʻˎˈˈʿˎˊˋˉʻˊ() >= 0
                ? ((PortraitFragment) obj).tabLayout : null;
    }

    public static String 大师赛ˋʿיˑʻˏˆˋ滚动() {
        // Returns the fixed string only for a negative state.
        return u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu5927u5e08u8d5bu2cbu2c9u2bbu2ca.ˋʿיˑʻˏˆˋיʻיʾ滚动() < 0
                ? "\u06e8\u06df\u06e7" : null;
    }
}
