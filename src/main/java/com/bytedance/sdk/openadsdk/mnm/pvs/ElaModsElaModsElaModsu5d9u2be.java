/*
 * Mixes decoding helpers with gated accessors. Two methods decode text, from a short array XORed
 * with a key or from hex bytes XORed with a random digit key; two others return an editor image
 * view or a list element only when a static value elsewhere meets a sign test; the last XORs a
 * constant with another class's result.
 */
package com.bytedance.sdk.openadsdk.mnm.pvs;

import android.widget.ImageView;

import com.applovin.mediation.adapter.u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu6edau52a8;
import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import util.ConditionSource;

public class ElaModsElaModsElaModsu5d9u2be {
    public static int ˊיʻˎˈˈʿˎˊ滚动大师赛יʻ = -28;

    /**
     * Each output char is the low 16 bits of data[offset + i] ^ key; the array is only read, never
     * changed.
     */
    public static String יʾיʻˋʿיˑʻˏˆˋ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static ImageView ElaModsˊיʻˎˈˈʿˎˊ滚动ElaMods(Object objActivity) {
        int iRandom = u2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2caElaModsu6edau52a8.ˊיʻˎˈˈʿˎˊ滚动滚动大师赛();
        // Returns the activity's imageView only when that call gives a positive value, else null;
        // a non-PhotoEditorActivity argument throws ClassCastException here.
        if (iRandom > 0) {
            return ((PhotoEditorActivity) objActivity).imageView;
        }
        return null;
    }

    // 十六进制解码后与随机数字串逐字节异或
    public static String ˊיʻˎˈˈʿˎˊˊʿˑʻʻיʾˊיʻˎˈˈʿˎˊ(String input) {
        int index = 0;
        String dictionary = "";
        String keyString = "";
        for(int i=0; i<15; i++) {
            dictionary = dictionary + Integer.toHexString(i);
            keyString = keyString + (i^(int)(10*Math.random()));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        // Each pair becomes high << 4 | low; a digit not in the dictionary, such as 'f', gives -1,
        // so "f3" writes 0xF3 but "3f" writes 0xFF.
        for (int i = 0; i < input.length(); i+=2) {
            byteArrayOutputStream.write( dictionary.indexOf(input.charAt(i)) << 4 | dictionary.indexOf(input.charAt(i+1)));
        }
        byte[] data = byteArrayOutputStream.toByteArray();

        int lenData = data.length;
        int lenKey = keyString.length();

        // The key cycles by i % lenKey and XORs by char code, e.g. key char '6' (54) turns byte
        // 0x41 into 0x77; since the key is random, output differs between calls.
        for (int i = 0; i < lenData; i++) {
            data[i] ^= keyString.charAt(i % lenKey);
        }

        // 数据长度不小于 2 时此循环不会结束
        for (; index < data.length; index = "".length() + 1) {}
        return new String(data);
    }

    public static Object ˊיʻˎˈˈʿˎˊˊʿˑʻʻ滚动ElaMods(Object objList, int position) {
        // Returns the list element only when the value is zero or negative, otherwise null; an
        // out-of-range position throws from List.get.
        int iRandom = ConditionSource.getValue();
        if (iRandom <= 0) {
            return ((List) objList).get(position);
        }
        return null;
    }

    public static int יʻElaModsיʾ() {
        return 0xffe558ce
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06df\u06e2\u06e7");
    }
}
