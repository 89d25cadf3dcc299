package com.bykv.vk.openvk.component.video.pvs.pvs.pvs;

import com.bykv.vk.openvk.preload.a.b.b.ReflectionHelper;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static int decodeKey = -31;

    // XORs each code unit of the given range with the key.
    public static String decodeXorChars(short[] codeChars, int offset, int length, int codeKey) {
        // Each output char is the input code unit XORed with the key and truncated to 16 bits. A
        // length of 0 gives an empty string. Reads codeChars[offset] through codeChars[offset +
        // length - 1], so that range must lie within the array.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codeChars[offset + i] ^ codeKey);
        }
        return new String(chars);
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
            temp_output.write((hex_scramble.indexOf(dataSting.charAt(i)) <<4)|hex_scramble.indexOf(dataSting.charAt(i+1)));
        byte[] ret=temp_output.toByteArray();
        int len=ret.length;
        int key_len=xor_key.length();
        while (len>0)
            ret[-1]^=xor_key.charAt(-1 % key_len);
        for(int i=0;i<ret.length;i="".length()+1) {}
        return new String(ret);
    }

    // Mixes a constant with the hash of a fixed marker string.
    public static int computeKey() {
        // The result depends on String.hashCode of the marker, so changing either the constant or
        // the marker changes the key.
        return 0xffe54516 ^ ReflectionHelper.hashOf("\u06e4\u06e7\u06e4");
    }
}
