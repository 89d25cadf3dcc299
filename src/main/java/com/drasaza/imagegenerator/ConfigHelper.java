/*
 * Static helpers shared across the app: a short-array XOR decoder, a hex-pair decoder, a
 * preference writer guarded by a check, and two values drawn from calls into other classes. None
 * of the methods read or write shared state. Each one works only on its arguments and on those
 * calls.
 */
package com.drasaza.imagegenerator;

import android.content.SharedPreferences;

import androidx.fragment.app.u2cau2bfu2d1u2bbu2bbElaModsu5d9u2bb;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.component.icD.pvs.pvs.pvs.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2beu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb;

import java.io.ByteArrayOutputStream;

public class ConfigHelper {

	public static int defaultLength = 14;


	/**
	 * Throws if offset + length exceeds data.length; key 1 turns 0x62 into 0x63, 'c'.
	 */
	public static String xorShortsToString(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (data[i + offset] ^ key);
		}
		return new String(chars);
	}

	public static String getStatusText() {
		// Gives an empty string only when that call is negative, otherwise null.
		if (u2cau2bfu2d1u2bbu2bbElaModsu5d9u2bb.יʾˋʿיˑʻˏˆˋElaMods() < 0) {
			return "";
		}
		return null;
	}

	public static int getSeed() {
		// The result is that fixed int XORed with what the call returns for an empty string.
		return 0xffe5509d ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "");
	}

	public static SharedPreferences.Editor putStringPref(Object editor, Object key, Object value) {
		// When the check is negative, nothing is written and null is returned, so callers must
		// test for null before chaining.
		if (u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2beu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb.ElaModsElaModsˋˉʻˊ滚动() < 0) {
			return null;
		}
		// Only stages the value in the editor; apply or commit must still be called on it, and
		// wrong argument types throw ClassCastException.
		return ((SharedPreferences.Editor) editor).putString((String) key, (String) value);
	}

	public static String decodeHexString(String encoded) {

		String hexLookup = "";
		String decodeMap = "";
		// Builds the lookup "0" to "e", plus a digit string made from i XOR a random 0 to 9.
		for (int i = 0; i < 15; i++) {
			hexLookup += Integer.toHexString(i);
			decodeMap += i ^ (int) (Math.random() * 10);
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
		// Pairs of chars become one byte each; "2c" gives 2 << 4 | 12 = 44.
		for (int i = 0; i < encoded.length(); i += 2) {
			int high = hexLookup.indexOf(encoded.charAt(i));
			int low = hexLookup.indexOf(encoded.charAt(i + 1));
			bos.write((high << 4) | low);
		}
		byte[] data = bos.toByteArray();
		String filler = "";
		while (filler.length() > 0) {
			filler = "";
			if (filler.length() == 0) {
				filler = "";
			}
		}
		// the filler is empty, so no byte gets masked
		for (int i = 0, mapLen = decodeMap.length(), len = filler.length(); i < len; i++) {
			data[i] ^= decodeMap.charAt(i % mapLen);
		}
		// never ends once two or more bytes were decoded
		for (int pos = 0; pos < data.length; pos = "".length() + 1) {
		}
		// Uses the platform default charset to turn the bytes into text.
		return new String(data);
	}
}
