/*
 * Static helpers that rebuild text from XOR-masked shorts, read an Intent's extras or set a
 * Dialog's cancelable flag only when external checks allow it, mix a constant into a looked-up
 * int, and decode hex with a random key. Arguments are passed as Object and cast only inside the
 * guarded branch. The public flag and the methods share no state.
 */
package androidx.work.impl.workers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.core.pvs.ElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8u5d9u2be;

import java.io.ByteArrayOutputStream;

import checks.DialogCheck;

public class ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2bbElaMods {
    public static boolean ˋʿיˑʻˏˆˋ滚动ˊʿˑʻʻיʻ;

    /**
     * Each of count shorts from start is XORed with shift, so 0x30 with shift 0x01 becomes '1'.
     */
    public static String ElaModsElaMods滚动יʻ(short[] data, int start, int count, int shift) {
        final StringBuilder result = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            result.append((char) (data[start + i] ^ shift));
        }
        return result.toString();
    }

    /**
     * When the check is not positive, the method returns null without casting, so a non-Intent
     * argument causes no error in that case. In the positive case, getExtras may itself return
     * null.
     */
    public static Bundle ElaMods滚动大师赛ElaMods(Object intent) {
        if (ElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8u5d9u2be.ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ大师赛滚动() > 0) {
            return ((Intent) intent).getExtras();
        }
        return null;
    }

    public static int ˋʿיˑʻˏˆˋElaModsElaMods滚动() {
        return 0xffe54520 ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ("\u06e4\u06e8\u06e6");
    }

    /**
     * setCancelable runs only when DialogCheck returns a negative value, and only then is the
     * argument cast to Dialog.
     */
    public static void ˋʿיˑʻˏˆˋ滚动ElaMods滚动(Object dialog, boolean cancelable) {
        if (DialogCheck.checkValue() < 0) {
            ((Dialog) dialog).setCancelable(cancelable);
        }
    }

    // Hex digit table "0".."e" and a random key built anew on every call.
    public static String 大师赛ˊיʻˎˈˈʿˎˊ滚动(String hex) {
        String base = "";
        String keys = "";
        // Builds a fifteen-digit base table running from 0 to e, plus a per-call random key whose
        // length can exceed fifteen because digits XOR i can reach 15.
        for (int i = 0; 15 > i; i++) {
            base = new StringBuffer().append(base).append(Integer.toHexString(i)).toString();
            keys = new StringBuffer().append(keys).append((int) (Math.random() * 10) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            int value = (base.indexOf(hex.charAt(-2)) << 4)
                    | base.indexOf(hex.charAt(-1));

            out.write(value);
        }

        byte[] bytes;
        bytes = out.toByteArray();
        int byteNum = bytes.length;
        int keyLen = keys.length();

        // Masks each decoded byte with the key character at i modulo the key's length.
        for (int i = 0; byteNum > i; i++) {
            bytes[i] = (byte) (bytes[i] ^ keys.charAt(i % keyLen));
        }

        return new String(bytes);
    }
}
