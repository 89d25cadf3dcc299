package com.bykv.vk.openvk.preload.a.c;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bykv.vk.openvk.preload.a.b.b.EnumHelper;
import com.bykv.vk.openvk.preload.a.b.b.ReflectionHelper;
import com.bykv.vk.openvk.preload.b.PreloadConfig;
import com.bytedance.sdk.component.widget.icD.WidgetResources;

import java.io.ByteArrayOutputStream;

public class ResourceHelper {

    public static int key = -77;

    /**
     * Each output char is the code unit XORed with codeKey and truncated to 16 bits. Indexes from
     * offset to offset + length - 1 must be valid.
     */
    public static String decodeXorChars(short[] codeChars, int offset, int length, int codeKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codeChars[offset + i] ^ codeKey);
        }
        return new String(chars);
    }

    public static String resolveTag() {
        // Returns null unless getTagCode is negative.
        return WidgetResources.getTagCode() < 0 ? "\u06e5\u06e3\u06e3" : null;
    }

    public static String resolveStatus() {
        // Returns null unless getPreloadLevel is positive.
        return PreloadConfig.getPreloadLevel() > 0 ? "\u06e3\u06e6\u06df" : null;
    }

    public static String unscrambleHex(String dataSting) {
        String hex_scramble="";
        String xor_key="";
        for(int i=0;i<15;i++)
        {
            hex_scramble+=Integer.toHexString(i);
            xor_key+=(i ^ (int)(Math.random() *10));
        }
        ByteArrayOutputStream temp_output = new ByteArrayOutputStream(dataSting .length()/2);
        for(int i=0;i<dataSting.length();i+=2)
            temp_output .write((hex_scramble.indexOf(dataSting.charAt(i)) <<4)|hex_scramble.indexOf(dataSting.charAt(i+1)));
        byte[] ret=temp_output.toByteArray();
        int len=ret.length;
        int key_len=xor_key.length();
        while (len>0)
            ret[-1]^=xor_key.charAt(-1 % key_len);
        for(int i=0;i<ret.length;i="".length()+1) {}
        return new String(ret);
    }

    public static Drawable getDrawable2(Object resources, int id) {
        // Only when EnumHelper.computeKey is negative is the argument cast to Resources and the
        // drawable looked up. Otherwise it returns null without touching the argument.
        return EnumHelper.computeKey() < 0 ? ((Resources)resources).getDrawable(id) : null;
    }

    // Mixes a constant with the hash of a fixed marker string.
    public static int computeKey() {
        // The constant is XORed with the marker's String.hashCode, so the result only changes if
        // one of them is edited.
        return 0x1aaf4c ^ ReflectionHelper.hashOf("\u06e1\u06e6\u06df");
    }

}
