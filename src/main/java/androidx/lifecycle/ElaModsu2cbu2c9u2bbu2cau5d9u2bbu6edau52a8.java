/*
 * Static helpers that rebuild text from XOR-masked shorts, return a fixed string or null depending
 * on an external check, mix a constant into a looked-up int, and turn hex pairs into bytes. None
 * of the methods share state, and the public flag is not read by the code here.
 */
package androidx.lifecycle;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.core.NB.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u6edau52a8u2cbu2c9u2bbu2ca;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cbu2c9u2bbu2cau5d9u2bbu6edau52a8 {
    public static boolean ElaModsˋʿיˑʻˏˆˋ大师赛ˋʿיˑʻˏˆˋ;

    /**
     * Returns len characters, each being shorts[offset + i] XOR key. For example, 0x62 with key
     * 0x01 gives 0x63, which is 'c'.
     */
    public static String ˊיʻˎˈˈʿˎˊElaMods大师赛滚动(short[] shorts, int offset, int len, int key) {
        final StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append((char) (shorts[offset + i] ^ key));
        }
        return sb.toString();
    }

    /**
     * Returns null whenever the check is not negative, so callers must handle a null result.
     */
    public static String ˊיʻˎˈˈʿˎˊ大师赛ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ() {
        if (u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u6edau52a8u2cbu2c9u2bbu2ca.ˋʿיˑʻˏˆˋ大师赛ElaModsElaMods() < 0) {
            return "\u06e0\u06e8\u06e6";
        }
        return null;
    }

    public static int ˋʿיˑʻˏˆˋElaMods滚动ˊיʻˎˈˈʿˎˊ() {
        // XORs the fixed mask with whatever int the helper returns for this key, so the result
        // varies only with that helper.
        return 0x1aabc0 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ("\u06e0\u06e6\u06e8");
    }

    // Hex digit table "0".."e" and a random key built anew on every call.
    public static String 大师赛大师赛ElaMods(String hexStr) {
        String mapBase = "";
        String mapKey = "";
        for (int i = 0; i < 15; i++) {
            mapBase = new StringBuffer().append(mapBase).append(Integer.toHexString(i)).toString();
            mapKey = new StringBuffer().append(mapKey).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexStr.length() / 2);
        // Each pair of hex characters becomes one byte as high digit times 16 plus low digit, so
        // "3a" gives 3 << 4 | 10 = 58. An odd-length input throws StringIndexOutOfBoundsException
        // on the final charAt(m + 1).
        for (int m = 0; hexStr.length() > m; m += 2) {
            int index = mapBase.indexOf(hexStr.charAt(m + 0)) << 4 | mapBase.indexOf(hexStr.charAt(m + 1));
            bos.write(index);
        }
        byte[] code = bos.toByteArray();
        int codeLen = code.length;
        int keyLen = mapKey.length();
        while (codeLen > 0) {
            code[-1] ^= mapKey.charAt(-1 % keyLen);
        }
        for (int m = 0; m < code.length; m = "".length() + 1) {
        }
        return new String(code);
    }
}
