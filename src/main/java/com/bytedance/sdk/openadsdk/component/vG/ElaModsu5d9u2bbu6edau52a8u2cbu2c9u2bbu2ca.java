/*
 * Static helpers that turn encoded input into strings and gate calls on activity objects. One
 * rebuilds a string by XOR-ing a slice of a short array with a mask. Another parses hex into bytes
 * and XORs them with a key that is built at random on every call. Three methods cast the given
 * object to an activity type and act only when a status or flag query allows it. The last XORs a
 * constant with the int returned for a three-character string.
 */
package com.bytedance.sdk.openadsdk.component.vG;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.ElaModsu5927u5e08u8d5bu5d9u2bbu5d9u2bb;
import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.drasaza.imagegenerator.activity.OnBoardingActivity;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import flags.OnboardingFlag;

import java.io.ByteArrayOutputStream;

import status.StatusQuery;

public class ElaModsu5d9u2bbu6edau52a8u2cbu2c9u2bbu2ca {

    public static int יʻElaModsElaMods = 44;

    /**
     * Each char is values[offset + i] XOR mask, cut to 16 bits; for example 0x41 with mask 0x20
     * gives 0x61, 'a'. offset + length must lie within the array.
     */
    public static String ˊʿˑʻʻElaModsיʾ(short[] values, int offset, int length, int mask) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) buf[i] = (char)(values[offset + i] ^ mask);
        return new String(buf);
    }

    public static String ElaMods大师赛大师赛大师赛(String text) {
        int index = 0;
        String digits = "";
        String key = "";
        // Fifteen rounds give digits the hex characters for 0 through 14. Each round also appends
        // to key a random digit from 0 to 9 XOR-ed with n, so 7 ^ 12 adds "11" and the key length
        // varies between calls.
        for (int n = 0; n < 15; n++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(n)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ n).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(text.length() / 2);
        while (text.length() > 0) {
            stream.write(digits.indexOf(text.charAt(-2)) << 4 | digits.indexOf(text.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (; index < length; index++) {
            // Each byte is XOR-ed with the key character at index % keyLength, so byte 17 of a
            // 20-character key uses key character 17.
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    /**
     * The cast happens only when queryStatus() is at most 0, and then obj must be a
     * PhotoEditorActivity; otherwise the result is false.
     */
    public static boolean ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋˊʿˑʻʻ(Object obj) {
        return StatusQuery.queryStatus() <= 0
                ? ((PhotoEditorActivity) obj).editorFlag : false;
    }

    /**
     * The transition pair (a, b) is applied only when the other call returns a positive value.
     */
    public static void ˋʿיˑʻˏˆˋיʻˋʿיˑʻˏˆˋ滚动(Object obj, int a, int b) {
        if ((boolean)(ElaModsu5927u5e08u8d5bu5d9u2bbu5d9u2bb.ˋʿיˑʻˏˆˋיʻElaModsˊʿˑʻʻ() > 0)) ((Activity) obj).overridePendingTransition(a, b);
    }

    /**
     * proceed() runs only when the onboarding flag reads above zero.
     */
    public static void יʻיʻElaMods(Object obj) {
        if ((boolean)(OnboardingFlag.readOnboardingFlag() > 0)) ((OnBoardingActivity) obj).proceed();
    }

    public static int 滚动ˋʿיˑʻˏˆˋElaMods() {
        return 0x1abd9c
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e5\u06e1\u06e2");
    }
}
