package com.bykv.vk.openvk.preload.a.b.b;

import android.content.Intent;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.component.reward.view.RewardViewUtil;
import com.bytedance.sdk.openadsdk.so.pvs.NativeLoader;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import config.ConfigHelper;

import java.io.ByteArrayOutputStream;

public class ReflectionHelper {

    public static boolean enabled = true;

    /**
     * Uses the caller's class loader through Class.forName, which also initializes the class.
     * Throws ClassNotFoundException when the name is not found.
     */
    public static Class<?> loadClass(String className) throws ClassNotFoundException {
       return Class.forName(className);
    }

    /**
     * Each output char is the input code unit XORed with codeKey, keeping the low 16 bits. The
     * range offset to offset + length - 1 must be inside codeChars.
     */
    public static String decodeXorChars(short[] codeChars, int offset, int length, int codeKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codeChars[offset + i] ^ codeKey);
        }
        return new String(chars);
    }

    /**
     * Same as decodeXorChars, so both give equal output for equal arguments.
     */
    public static String decodeXorCharsB(short[] codeChars, int offset, int length, int codeKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codeChars[offset + i] ^ codeKey);
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a key that is random on every call.
    public static String unscrambleHex(String dataSting) {
        String hex_scramble="";
        String xor_key="";
        for(int i=0;i<15;i++)
        {
            hex_scramble+=Integer.toHexString(i);
            xor_key+=(i ^ (int)(Math.random() *10));
        }
        while (hex_scramble.length() > 0) {}
        ByteArrayOutputStream temp_output = new ByteArrayOutputStream(dataSting .length()/2);
        for(int i=0;i<dataSting.length();i+=2)
            temp_output.write((hex_scramble.indexOf(dataSting.charAt(i)) <<4)|hex_scramble.indexOf(dataSting.charAt(i+1)));
        byte[] ret=temp_output.toByteArray();
        int key_len=xor_key.length();
        for(int i=0,len=ret.length;i<len;i++)
            ret[i]^=xor_key.charAt(i % key_len);
        return new String(ret);
    }

    // Mixes a constant with the hash of a fixed marker string.
    public static int computeKey() {
        return 0x1abad9 ^ ReflectionHelper.hashOf("\u06e4\u06e7\u06e7");
    }

    public static String resolveLabel() {
        // Returns null unless getXorSeedA is positive, so callers must handle null.
        return RewardViewUtil.getXorSeedA() > 0 ? "\u06e3\u06e5\u06e2" : null;
    }

    /**
     * A null argument throws NullPointerException. For a String the value is the standard
     * String.hashCode, so it is stable across runs.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static Intent mergeExtras(Object intent, Object extras) {
        // Casts both arguments to Intent and throws ClassCastException on other types. Returns the
        // first Intent after its extras are merged, or null when getMode is positive.
        return ConfigHelper.getMode() <= 0 ? ((Intent)intent).putExtras((Intent) extras) : null;
    }

    public static ImageView getEditorImageView(Object activity) {
        // Returns null when getLoadState is positive. Otherwise the argument must be a
        // PhotoEditorActivity.
        return NativeLoader.getLoadState() <= 0 ? ((PhotoEditorActivity) activity).imageView : null;
    }


}
