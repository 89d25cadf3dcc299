/*
 * Static helpers that pick a reward label from an external check, decode XOR-encoded data into
 * strings and derive an int seed. getRewardLabel and getRewardSeed each call into external code
 * and return a derived value without caching it. decodeShorts and decodeHexString work only on
 * their arguments, and no method here reads rewardEnabled.
 */
package com.bytedance.sdk.component.yiw.Jd;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.component.reward.view.ElaModsu5d9u2bbu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca;

import java.io.ByteArrayOutputStream;

public class RewardUtil {
    public static boolean rewardEnabled;

    /**
     * Char i is buf[start + i] ^ mask, so with mask 5 the value 0x44 becomes 'A'.
     */
    public static String decodeShorts(short[] buf, int start, int count, int mask) {
        char[] out = new char[count];
        for (int i = 0; i < count; i++) {
            out[i] = (char) (buf[start + i] ^ mask);
        }
        return new String(out);
    }

    /**
     * Returns the fixed label only when the external value is positive and null otherwise, so
     * callers must handle null.
     */
    public static String getRewardLabel() {
        return ElaModsu5d9u2bbu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2ca.ˊʿˑʻʻElaModsˋˉʻˊ() > 0 ? "\u06e1\u06e3\u06e4" : null;
    }

    public static String decodeHexString(String input) {
        String hexLookup = "", keyStream = "";
        for (int i = 0; i < 15; i++) {
            hexLookup += Integer.toHexString(i);
            keyStream += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream bais = new ByteArrayOutputStream(input.length() / 2);
        // Each pair of input chars becomes one byte, high nibble first; an odd-length input throws
        // at charAt(i + 1).
        for (int i = 0; i < input.length(); i += 2) {
            bais.write((hexLookup.indexOf(input.charAt(i)) << 4) | hexLookup.indexOf(input.charAt(i + 1)));
        }
        byte[] rslt = bais.toByteArray();

        // sentinel is always set back to "a", so this loop does not end
        String sentinel = "a";
        while (sentinel.length() > 0) {
            sentinel = "";
            if ("".length() == 0) {
                sentinel = "a";
            }
        }

        for (int i = 0, len = sentinel.length(), len2 = keyStream.length(); i < len; i++) rslt[i] ^= keyStream.charAt(i % len2);
        for (int i = 0; i < rslt.length; i = "".length() + 1) ;
        return new String(rslt);
    }

    /**
     * XORs 0xffe536a8 with the external int for a fixed string; the result is recomputed on each
     * call.
     */
    public static int getRewardSeed() {
        return 0xffe536a8 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e3\u06e2");
    }
}
