/*
 * Static helpers: a short-array XOR decoder, a list clear gated by an external check, a code from
 * a constant XORed with an external lookup, and a hex-to-bytes routine. enabled starts false and
 * is not read here.
 */
package com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bytedance.sdk.component.yiw.icD.u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u6edau52a8u5d9u2be;

public class ElaModsu2cau2bfu2d1u2bbu2bbu2cbu2c9u2bbu2cau5d9u2bb {
	public static boolean enabled = false;

	public static String decodeShorts(short[] arr, int offset, int n, int mask) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append((char) (arr[offset + i] ^ mask));
		return sb.toString();
	}

	public static void clearListIfNeeded(final Object list) {
		// The list is cleared only when the external value is zero or less, and the argument must
		// be an ArrayList or the cast throws.
		if (u2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu6edau52a8u6edau52a8u5d9u2be.יʾˋˉʻˊˊʿˑʻʻ() <= 0)
		 { ((java.util.ArrayList<?>) list).clear(); }
	}

	public static int getUtilCode() {
		return 0xffe536ce ^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb
				.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e8\u06e1\u06e0");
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
		// Two hex chars form each byte, so hex must have even length or charAt(i + 1) throws on
		// the last char.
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
}
