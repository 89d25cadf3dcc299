/*
 * Provides a short-array XOR decoder and a hex-to-bytes decoder whose bytes are XORed with a
 * freshly randomised key. It also has a method that returns a constant XORed with an int from
 * another class.
 */
package com.bytedance.sdk.openadsdk.core.vG.pvs;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu2cau2bfu2d1u2bbu2bb
{
	public static boolean ElaModsˋˉʻˊElaModsˊיʻˎˈˈʿˎˊ = true;

	// XORs each value of the given range with the key
	public static String ˊיʻˎˈˈʿˎˊˊʿˑʻʻיʾˊיʻˎˈˈʿˎˊ(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int index = 0; index < length; index++)
		{
			// The result has exactly length characters, one per source short, with no trimming.
			chars[index] = (char) (data[offset + index] ^ key);
		}
		return new String(chars);
	}

	// Decodes the hex text and XORs it with randomly generated digits
	public static String ElaMods滚动ˋʿיˑʻˏˆˋˊʿˑʻʻ(String hex)
	{
		int index = 0;
		String hexDigits = "";
		String randomKey = "";
		for (int digit = 0; digit < 15; digit++)
		{
			hexDigits = hexDigits + Integer.toHexString(digit);
			randomKey = randomKey + ((int) (Math.random() * 10) ^ digit);
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
		for (int pos = 0; pos < hex.length(); pos += 2)
		{
			stream.write(hexDigits.indexOf(hex.charAt(pos)) << 4 | hexDigits.indexOf(hex.charAt(pos + 1)));
		}
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = randomKey.length();
		for (int pos = 0; pos < length; pos++)
		{
			// The key is rebuilt randomly on every call, so two calls on the same hex text can
			// return different strings.
			bytes[pos] ^= randomKey.charAt(pos % keyLength);
		}
		for (; index < bytes.length; index = "".length() + 1)
		{
		}
		// Bytes become text using the platform default charset.
		return new String(bytes);
	}

	public static int ˋʿיˑʻˏˆˋElaModsיʻˋʿיˑʻˏˆˋ()
	{
		// The result changes only when the helper's int for this string does.
		return 0x1aab52
				^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e0\u06e4\u06e4");
	}
}
