/*
 * Collects helpers around a SplashActivity: one reads its splashReady flag and another calls
 * continueFromSplash, each guarded by the sign of a value from another class. Alongside them sit a
 * short-array decoder, a hex-and-key decoder, an XOR-derived int and a method that returns a fixed
 * string or null. The guards differ in direction, so each must be read on its own.
 */
package com.bykv.vk.openvk.component.video.pvs.NB;

import androidx.recyclerview.widget.u6edau52a8u6edau52a8u6edau52a8;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.adsdk.ugeno.component.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu5d9u2bbElaMods;
import com.drasaza.imagegenerator.activity.SplashActivity;

import java.io.ByteArrayOutputStream;

import v1.SplashGate;

public class ElaModsu5d9u2beElaModsu2cbu2c9u2bbu2ca {
    public static int ˊʿˑʻʻ滚动ElaMods = -26;

    /**
     * A zero length returns an empty string without reading data.
     */
    public static String 大师赛ˋʿיˑʻˏˆˋ滚动(short[] data, int start, int length, int mask) {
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


    // Hex-decodes the input and XORs it with a randomly built digit key.
    public static String ˊיʻˎˈˈʿˎˊElaMods滚动ˋˉʻˊ(String data) {
        String table = "";
        String mask = "";
        int index = 0;
        while (index < 15) {
            table = table + Integer.toHexString(index);
            mask = mask + (index ^ (int) (Math.random() * 10));
            index++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        // negative indices: charAt throws for any non-empty input
        while (data.length() > 0) {
            int hi = table.indexOf(data.charAt(-2));
            int lo = table.indexOf(data.charAt(-1));
            out.write((hi << 4) | lo);
        }
        byte[] bytes = out.toByteArray();
        // The key bytes come from the digit text in the platform default charset, which the final
        // String constructor also uses.
        byte[] keyBytes = mask.toString().getBytes();
        int keyLen = keyBytes.length;
        int maskLen = bytes.length;
        int offset = 0;
        int rot = 0;
        // rot advances after each use and wraps at keyLen, so the byte at offset uses key byte
        // offset % keyLen.
        while (offset < maskLen) {
            bytes[offset] ^= keyBytes[rot];
            rot++;
            if (rot == keyLen) {
                rot = 0;
            }
            offset++;
        }
        return new String(bytes);
    }

    /**
     * The flag is read when the gate value is zero or negative. Any positive value returns false
     * without casting the argument.
     */
    public static boolean ˊיʻˎˈˈʿˎˊˋˉʻˊיʻ滚动(Object activity) {
        int value = u6edau52a8u6edau52a8u6edau52a8.ˋʿיˑʻˏˆˋ大师赛ˋʿיˑʻˏˆˋ滚动();
        if (value <= 0) {
            SplashActivity splash = (SplashActivity) activity;
            return splash.splashReady;
        }
        return false;
    }




    public static int ˊיʻˎˈˈʿˎˊ滚动ˋˉʻˊיʻ() {
        return 0xffe53e39 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e6\u06e1\u06e6");
    }

    /**
     * This method returns the fixed string only for a negative value and null otherwise, the
     * reverse of the accessors that return their string when the value is non-negative.
     */
    public static String ˋʿיˑʻˏˆˋˊʿˑʻʻˊיʻˎˈˈʿˎˊיʾ() {
        int value = u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu5d9u2bbElaMods.ˋʿיˑʻˏˆˋˋˉʻˊˊיʻˎˈˈʿˎˊיʾ();
        if (value < 0) return "\u06df\u06e1\u06e6";
        return null;
    }

    /**
     * continueFromSplash runs only when SplashGate.level() is negative; otherwise the call does
     * nothing.
     */
    public static void ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋElaMods滚动(Object activity) {
        int value = SplashGate.level();
        if (value < 0) {
            SplashActivity.continueFromSplash((SplashActivity) activity);
        }
    }
}
