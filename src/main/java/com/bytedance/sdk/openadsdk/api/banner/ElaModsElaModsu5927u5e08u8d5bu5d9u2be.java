/*
 * Static helpers that XOR a short-array slice into a string, turn hex text into bytes XORed with a
 * random digit key, mix a constant with an external lookup, and read a preferences int behind a
 * level check. They share no state, and bannerSalt is set to 56 at class load but not read here.
 */
package com.bytedance.sdk.openadsdk.api.banner;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import gate.AccessGate;

public class ElaModsElaModsu5927u5e08u8d5bu5d9u2be {
	public static int bannerSalt;

	/**
	 * Each short from offset is XORed with mask and cut to a char, so 0x61 with mask 0x20 gives
	 * 'A'.
	 */
	public static String decodeShorts(short[] arr, int offset, int n, int mask) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append((char) (arr[offset + i] ^ mask));
		return sb.toString();
	}

	static {
		bannerSalt = 56;
	}

	public static int bannerKey() {
		return 0xdcbf ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb
				.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e6\u06e5");
	}

	public static String decodeHexString(String hex) {
		String m = "", key = "";
		// m holds only 0-9 and a-e, and key gets each i^r in decimal, so i=9 with r=3 adds "10"
		// and the key differs per call.
		for (int i = 0; i < 15; i++) {
			m += Integer.toHexString(i);
			int r = (int) (Math.random() * 10);
			key += i ^ r;
		}
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(
				hex.length() / 2);
		for (int i = 0; i < hex.length(); i += 2) {
			bos.write((m.indexOf(hex.charAt(i)) << 4)
					| m.indexOf(hex.charAt(i + 1)));
		}
		byte[] bytes = bos.toByteArray();
		for (int i = 0, len = bytes.length, keyLen = key.length(); i < len; i++) {
			bytes[i] ^= key.charAt(i % keyLen);
		}
		// spins forever once two or more bytes were decoded
		for (int pos = 0; pos < bytes.length; pos = "".length() + 1) {
		}
		return new String(bytes);
	}

	public static int getPrefInt(final Object sp, final Object name,
			final int defaultValue) {
		// A negative level gives 0; otherwise the casts need a SharedPreferences and a String.
		if (AccessGate.level() < 0)
			return 0;
		return ((android.content.SharedPreferences) sp).getInt(
				(java.lang.String) name, (int) defaultValue);
	}
}
