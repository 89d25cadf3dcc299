/*
 * Static helpers decode text and conditionally refresh a PhotoEditorActivity. One helper XORs a
 * range of shorts into chars. Another derives an int from a fixed string and a constant. A third
 * calls updateViews only when the editor state is non-negative.
 */
package com.bytedance.sdk.openadsdk.component.sUS;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import i2.EditorState;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cbu2c9u2bbu2ca {
    public static boolean ˊיʻˎˈˈʿˎˊיʻיʻ滚动 = true;

    // XORs each short in the given range with the key.
    public static String ˋʿיˑʻˏˆˋיʻElaModsיʻ(short[] arr, int off, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (arr[off + i] ^ key);
        }
        return new String(out);
    }

    public static int ElaModsElaMods大师赛ˋˉʻˊ() {
        return ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e8\u06df") ^ 0xffe53619;
    }

    public static void ElaModsיʾ滚动ˊיʻˎˈˈʿˎˊ(Object obj) {
        // When the state is negative the call is skipped silently; obj is cast only on the
        // non-negative path.
        if (EditorState.getEditorState() >= 0) {
            ((PhotoEditorActivity) obj).updateViews();
        }
    }

    // Parses hex digit pairs into bytes and XORs them with a random digit key.
    public static String ˋʿיˑʻˏˆˋElaModsˋʿיˑʻˏˆˋ大师赛(String hex) {
        String alphabet = "";
        String key = "";
        // Each key entry is i XOR a random 0..9, written in decimal; for example i = 12 with
        // random 1 gives "13". The key is therefore at least 15 characters long and differs on
        // every call.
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
        for (int i = 0; i < result.length; i++) {
            // Each byte is XORed with the character code of a key digit, '0'..'9' being 48..57,
            // and the index wraps with modulo.
            result[i] = (byte) (result[i] ^ key.charAt(i % key.length()));
        }
        // The bytes are decoded with the platform default charset.
        return new String(result);
    }
}
