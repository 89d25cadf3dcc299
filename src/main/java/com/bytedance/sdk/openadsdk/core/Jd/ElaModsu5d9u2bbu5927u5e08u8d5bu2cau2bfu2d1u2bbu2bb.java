/*
 * Helpers with no shared state beyond one public static int. A decoder XORs a slice of a short
 * array with a mask. A second routine builds a random hex-digit key and XORs the parsed bytes with
 * it. A third returns a constant XOR-ed with a lookup on a three-character string.
 */
package com.bytedance.sdk.openadsdk.core.Jd;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu5d9u2bbu5927u5e08u8d5bu2cau2bfu2d1u2bbu2bb {


    public static int ˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋElaMods滚动 = -91;

    /**
     * Output length equals length; each char is the masked short at offset + i.
     */
    public static String ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ滚动(short[] values, int offset, int length, int mask) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) buf[i] = (char)(values[offset + i] ^ mask);
        return new String(buf);
    }

    public static String ˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ滚动(String text) {
        int index = 0;
        String digits = "";
        String key = "";
        // digits ends as the fifteen hex characters "0" to "e", and key is freshly random, so
        // repeated calls on the same text need not agree.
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
            // The key repeats cyclically over the bytes via index % keyLength.
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    public static int ˋˉʻˊ滚动ˋˉʻˊ() {
        return 0xffe5490d
                ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e3\u06e6\u06e5");
    }

}
