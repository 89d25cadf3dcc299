/*
 * Static helpers: a short-array XOR decoder, a code from a constant XORed with an external lookup,
 * two labels picked by external checks, and a hex-to-bytes routine. helperSalt is set to -12 at
 * class load and not read here.
 */
package com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.openadsdk.core.ElaModsu5d9u2beElaMods;
import com.bytedance.sdk.openadsdk.icD.pvs.ElaModsu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2be;

public class ElaModsu6edau52a8u5927u5e08u8d5bu2cau2bfu2d1u2bbu2bb {
	public static int helperSalt;

	public static String decodeShorts(short[] arr, int offset, int n, int mask) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append((char) (arr[offset + i] ^ mask));
		return sb.toString();
	}

	static {
		helperSalt = -12;
	}

	public static int getHelperCode() {
		return 0xffff22ef ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb
				.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e8");
	}

	public static String getLabel() {
		// Gives the fixed string when the external value is zero or more, else null, so callers
		// must handle null.
		return ElaModsu6edau52a8u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2be
				.ˋʿיˑʻˏˆˋיʾElaMods滚动() >= 0 ? "\u06e3\u06df\u06e6" : null;
	}

	public static String decodeHexString(String hex) {
		String m = "", key = "";
		for (int i = 0; i < 15; i++) {
			m += Integer.toHexString(i);
			int r = (int) (Math.random() * 10);
			key += i ^ r;
		}
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(
				hex.length() / 2);
		// Two hex chars form each byte, high one first, so "3a" gives 3 << 4 | 10 = 0x3a.
		for (int i = 0; i < hex.length(); i += 2) {
			bos.write((m.indexOf(hex.charAt(i)) << 4)
					| m.indexOf(hex.charAt(i + 1)));
		}
		byte[] bytes = bos.toByteArray();
		int len = bytes.length;
		int keyLen = key.length();
		// throws for any non-empty input
		while (len > 0) {
			bytes[-1] ^= key.charAt(-1 % keyLen);
		}
		for (int pos = 0; pos < bytes.length; pos = "".length() + 1) {
		}
		return new String(bytes);
	}

	public static String getFallbackLabel() {
		// This is the opposite test from getLabel: it gives the fixed string only for a negative
		// value from a different source, else null.
		return ElaModsu5d9u2beElaMods.ElaMods滚动ˋʿיˑʻˏˆˋˋʿיˑʻˏˆˋ() < 0 ? "\u06e8\u06e8"
				: null;
	}
}
