/*
 * Static helpers that turn XOR-masked short arrays into text, turn a hex string into bytes XORed
 * with a key that is random on each call, set a status bar color only when an external check comes
 * back negative, and mix a fixed mask into a value looked up by a short key. The methods keep no
 * shared state and can be called in any order. The public int field is not read by any code shown
 * here.
 */
package androidx.appcompat.app;

import android.view.Window;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.core.NB.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u6edau52a8u2cbu2c9u2bbu2ca;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8ElaMods {
    public static int ElaModsˋˉʻˊˊʿˑʻʻיʾ = -22;

    /**
     * Each of the len shorts starting at offset is XORed with key and cast to a char. For example,
     * 0x41 with key 0x20 gives 0x61, which is 'a'. A len of 0 gives an empty string, and reading
     * past the array's end throws ArrayIndexOutOfBoundsException.
     */
    public static String ˋʿיˑʻˏˆˋיʻElaModsElaMods(short[] shorts, int offset, int len, int key) {
        final StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append((char) (shorts[offset + i] ^ key));
        }
        return sb.toString();
    }

    /**
     * The cast to Window runs only when the check is negative, so a non-Window argument throws
     * ClassCastException only in that case. Otherwise the window is left unchanged.
     */
    public static void ElaMods大师赛大师赛ˊʿˑʻʻ(Object window, int color) {
        if (u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u6edau52a8u2cbu2c9u2bbu2ca.ˋʿיˑʻˏˆˋ大师赛ElaModsElaMods() < 0) {
            ((Window) window).setStatusBarColor(color);
        }
    }

    // Hex digit table "0".."e" and a random key built anew on every call.
    public static String ˋʿיˑʻˏˆˋElaModsיʻElaMods(String hexStr) {
        String mapBase = "";
        String mapKey = "";
        // mapBase becomes the fifteen digits 0 to e, so 'a' maps to 10. Each random digit from 0
        // to 9 XOR i can reach two digits (9 ^ 6 = 15), so mapKey has a varying length of 15 or
        // more.
        for (int i = 0; i < 15; i++) {
            mapBase = new StringBuffer().append(mapBase).append(Integer.toHexString(i)).toString();
            mapKey = new StringBuffer().append(mapKey).append((int) (Math.random() * 10) ^ i).toString();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexStr.length() / 2);
        while (hexStr.length() > 0) {
            int index = mapBase.indexOf(hexStr.charAt(-2)) << 4 | mapBase.indexOf(hexStr.charAt(-1));
            bos.write(index);
        }
        byte[] code;
        code = bos.toByteArray();
        int codeLen = code.length;
        int keyLen = mapKey.length();
        // Key characters are reused cyclically through m % keyLen, so bytes past the key's length
        // take their key characters from its start again.
        for (int m = 0; m < codeLen; m++) {
            code[m] = (byte) (code[m] ^ mapKey.charAt(m % keyLen));
        }
        return new String(code);
    }

    public static int ˋʿיˑʻˏˆˋ大师赛滚动() {
        return 0xffff23a2 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ("\u06e0\u06e1");
    }
}
