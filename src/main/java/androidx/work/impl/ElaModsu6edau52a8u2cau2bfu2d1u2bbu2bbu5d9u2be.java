/*
 * Static helpers that rebuild text from XOR-masked shorts, decode hex into bytes masked by a
 * random key, return a fixed string or null based on WorkGate, and mix a constant with a looked-up
 * int. They keep no shared state apart from a public flag that starts true and is not read here.
 */
package androidx.work.impl;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

import gates.WorkGate;

public class ElaModsu6edau52a8u2cau2bfu2d1u2bbu2bbu5d9u2be {

    public static boolean ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋˊʿˑʻʻ滚动 = true;

    /**
     * Output length equals length. Each character is values[offset + i] XOR key, so XORing with
     * the same key twice gives back the original value.
     */
    public static String ˊיʻˎˈˈʿˎˊ滚动יʾ滚动(short[] values, int offset, int length, int key) {
        final StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append((char) (values[offset + i] ^ key));
        }
        return builder.toString();
    }

    // Hex digit table "0".."e" and a random key built anew on every call.
    public static String ˊיʻˎˈˈʿˎˊˊʿˑʻʻElaModsיʻ(String hex) {

        String base = "";
        String keys = "";
        // base holds the fifteen hex digits 0 through e. Each keys entry is a random digit XORed
        // with i, so keys differs from one call to the next.
        for (int i = 0; 15 > i; i++) {
            base = new StringBuffer().append(base).append(Integer.toHexString(i)).toString();
            keys = new StringBuffer().append(keys).append((int) (Math.random() * 10) ^ i).toString();
        }

        while (base.length() > 0) {
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        // Reads hex two characters at a time, so "1f" would need both digits in base. "10" gives 1
        // << 4 | 0 = 16.
        for (int i = 0; hex.length() > i; i += 2) {
            int value = (base.indexOf(hex.charAt(i)) << 4)
                    | base.indexOf(hex.charAt(i + 1));

            out.write(value);
        }

        byte[] bytes;
        bytes = out.toByteArray();
        int byteNum = bytes.length;
        int keyLen = keys.length();

        // bytes[i] is XORed with keys.charAt(i % keyLen), which wraps around once i passes the
        // key's length.
        for (int i = 0; byteNum > i; i++) {
            bytes[i] = (byte) (bytes[i] ^ keys.charAt(i % keyLen));
        }

        return new String(bytes);
    }

    public static String ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋˊʿˑʻʻ() {
        // Only a positive gate value yields the string. Zero or negative yields null.
        if (WorkGate.gateValue() > 0) {
            return "\u06e6\u06e4\u06e8";
        }
        return null;
    }

    public static int ˋʿיˑʻˏˆˋיʾ大师赛ˋʿיˑʻˏˆˋ() {
        return 0x1ac1d6 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ("\u06e6\u06e1\u06e3");
    }

}
