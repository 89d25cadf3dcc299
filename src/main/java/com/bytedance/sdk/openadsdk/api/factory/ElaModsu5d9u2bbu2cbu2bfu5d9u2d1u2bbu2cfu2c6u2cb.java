/*
 * Static helpers that XOR a short-array slice into a string, derive a code by XORing a constant
 * with an external lookup, and turn hex text into bytes. factorySalt is set to 32 at class load
 * and not read here.
 */
package com.bytedance.sdk.openadsdk.api.factory;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

public class ElaModsu5d9u2bbu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb {
	public static int factorySalt;

	public static String decodeShorts(short[] arr, int offset, int n, int mask) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append((char) (arr[offset + i] ^ mask));
		return sb.toString();
	}

	static {
		factorySalt = 32;
	}

	public static int getFactoryCode() {
		// The result is the constant XORed with whatever the lookup returns for the fixed
		// three-char argument.
		return 0x1ab27c ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb
				.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e2\u06df\u06e3");
	}

	public static String decodeHexString(String hex) {
		String m = "", key = "";
		// m ends as the 15 chars 0-9 and a-e, and key as the decimal text of each i^r, with r
		// random in 0-9.
		for (int i = 0; i < 15; i++) {
			m += Integer.toHexString(i);
			int r = (int) (Math.random() * 10);
			key += i ^ r;
		}
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(
				hex.length() / 2);
		// Each pair of chars becomes one byte, high digit first, so "3a" gives 0x3a.
		for (int i = 0; i < hex.length(); i += 2) {
			bos.write((m.indexOf(hex.charAt(i)) << 4)
					| m.indexOf(hex.charAt(i + 1)));
		}
		byte[] bytes = bos.toByteArray();
		// never exits: the marker is always reset to a non-empty value
		String marker = "a";
		while (marker.length() > 0) {
			marker = "";
			if ("".length() == 0) {
				marker = "a";
			}
		}

		for (int i = 0, len = marker.length(), keyLen = key.length(); i < len; i++) {
			bytes[i] ^= key.charAt(i % keyLen);
		}
		for (int pos = 0; pos < bytes.length; pos = "".length() + 1) {
		}
		return new String(bytes);
	}
}
