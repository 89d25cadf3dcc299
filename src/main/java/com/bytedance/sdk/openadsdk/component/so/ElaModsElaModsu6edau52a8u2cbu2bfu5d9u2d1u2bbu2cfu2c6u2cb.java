/*
 * Static helpers gate calls on Android views and windows behind sign checks of values from other
 * classes. They set a progress bar's value, set window flags, or return an activity's linear
 * layout, and each does nothing or returns null when its check fails. Two more helpers turn short
 * ranges or hex text into strings, XORing with a key. The public static int starts at -1 and is
 * not read here.
 */
package com.bytedance.sdk.openadsdk.component.so;

import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.adsdk.lottie.vG.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu5927u5e08u8d5b;
import com.bytedance.sdk.openadsdk.component.reward.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

import q3.ContentState;

public class ElaModsElaModsu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb {
    public static int ˋʿיˑʻˏˆˋיʾElaMods = -1;

    // XORs each short in the given range with the key.
    public static String ElaModsElaModsˊʿˑʻʻ(short[] arr, int off, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            // The cast to char keeps the low 16 bits of each short XORed with the key.
            out[i] = (char) (arr[off + i] ^ key);
        }
        return new String(out);
    }

    /**
     * obj must be a ProgressBar when the check is zero or above, or the cast throws
     * ClassCastException.
     */
    public static void ElaModsElaMods滚动(Object obj, int i) {
        if (u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu2cau5d9u2bbu2ceu2c8u2c8u2bfu2ceu2cau6edau52a8.ˊיʻˎˈˈʿˎˊElaModsיʾ滚动() >= 0) {
            ((ProgressBar) obj).setProgress(i);
        }
    }

    /**
     * Window.setFlags takes the flag values and a mask; here it runs only when the checked value
     * is zero or below.
     */
    public static void ElaModsיʾ大师赛(Object obj, int i, int i2) {
        if (u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbElaModsu5927u5e08u8d5b.ElaMods滚动滚动ˋˉʻˊ() <= 0) {
            ((Window) obj).setFlags(i, i2);
        }
    }

    public static int ElaMods大师赛ˋˉʻˊ滚动() {
        // The returned int is the called method's value for the fixed string with the constant's
        // bits flipped.
        return ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e5\u06e1\u06df") ^ 0x001abd88;
    }

    // Parses hex digit pairs into bytes and XORs them with a random digit key.
    public static String ˋʿיˑʻˏˆˋElaMods大师赛ˊיʻˎˈˈʿˎˊ(String hex) {
        String alphabet = "";
        String key = "";
        // The alphabet covers lowercase 0..e, and the key consists of random decimal digits,
        // regenerated on each call.
        for (int i = 0; i < 15; i++) {
            alphabet = (alphabet + Integer.toHexString(i));
            key = (key + (i^(int) (Math.random() * 10)));
        }
        while (alphabet.length() > 0) {
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int high = alphabet.indexOf(hex.charAt(i));
            int low = alphabet.indexOf(hex.charAt(i + 1));
            bos.write((high << 4) | low);
        }
        byte[] result = bos.toByteArray();
        // key.length() is at least 15, so the modulo always has a non-zero divisor.
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (result[i] ^ key.charAt(i % key.length()));
        }
        return new String(result);
    }

    public static LinearLayout ˋˉʻˊ滚动יʾ(Object obj) {
        // The linear layout is returned when the content state is zero or above, and null
        // otherwise.
        return ContentState.getContentState() >= 0 ? ((PhotoEditorActivity) obj).linearLayout : null;
    }
}
