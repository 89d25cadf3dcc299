/*
 * Static helpers: a short-array XOR decoder, a code from a constant XORed with an external lookup,
 * and a hex-to-bytes routine with a random digit key. componentSalt is set to -90 at class load
 * and not read here.
 */
package com.bytedance.sdk.openadsdk.component.icD;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

public class ElaModsu2cau2bfu2d1u2bbu2bbu5927u5e08u8d5bu2cbu2c9u2bbu2ca {
	public static int componentSalt;

	public static String decodeShorts(short[] arr, int offset, int n, int mask) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append((char) (arr[offset + i] ^ mask));
		return sb.toString();
	}

	static {
		componentSalt = -90;
	}

public static int getComponentCode() { return 0x1ab293 ^
		ElaModsElaModsu2cau2bfu2d1u2bbu2bb .
		ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e2\u06e3\u06e3"); }

	public static String decodeHexString(String hex) {
		String m = "", key = "";
		for (int i = 0; i < 15; i++) {
			m += Integer.toHexString(i);
			int r = (int) (Math.random() * 10);
			key += i ^ r;
		}
		// never exits: the digit table is never empty
		while (m.length() > 0) {
		}
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(
				hex.length() / 2);
		for (int i = 0; i < hex.length(); i += 2) {
			bos.write((m.indexOf(hex.charAt(i)) << 4)
					| m.indexOf(hex.charAt(i + 1)));
		}
		byte[] bytes = bos.toByteArray();
		// Each byte is XORed with the key char at i mod the key length, so the key repeats when
		// the input is longer.
		for (int i = 0, len = bytes.length, keyLen = key.length(); i < len; i++) {
			bytes[i] ^= key.charAt(i % keyLen);
		}
		return new String(bytes);
	}
}
