/*
 * Builds strings from encoded input. One helper XORs a slice of a short array with a key, and
 * another reads hex pairs as bytes and XORs them with a random key. Two more methods depend on
 * ints returned by other classes.
 */
package com.bytedance.sdk.openadsdk.core.customview;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bykv.vk.openvk.preload.geckox.statistic.model.ElaModsElaModsu5d9u2bbu2cbu2c9u2bbu2ca;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8
{
	public static int ˊיʻˎˈˈʿˎˊˋʿיˑʻˏˆˋ大师赛 = -16;

	// XORs each value of the given range with the key
	public static String ElaModsˋʿיˑʻˏˆˋˊʿˑʻʻ(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int index = 0; index < length; index++)
		{
			// Shorts are sign-extended before the XOR, so -1 with key 0 gives the char 0xFFFF.
			chars[index] = (char) (data[offset + index] ^ key);
		}
		return new String(chars);
	}

	// Decodes the hex text and XORs it with randomly generated digits
	public static String ˊיʻˎˈˈʿˎˊ大师赛יʻ滚动(String hex)
	{
		int index = 0;
		String hexDigits = "";
		String randomKey = "";
		for (int digit = 0; digit < 15; digit++)
		{
			hexDigits = hexDigits + Integer.toHexString(digit);
			// Appends the decimal text of a random 0 to 9 XORed with the step. For example, 7 ^ 12
			// = 11 adds two characters, so the key length varies per call.
			randomKey = randomKey + ((int) (Math.random() * 10) ^ digit);
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
		while (hex.length() > 0)
		{
			stream.write(hexDigits.indexOf(hex.charAt(-2)) << 4 | hexDigits.indexOf(hex.charAt(-1)));
		}
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = randomKey.length();
		for (; index < length; index++)
		{
			bytes[index] ^= randomKey.charAt(index % keyLength);
		}
		return new String(bytes);
	}

	public static StringBuilder ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋElaMods(Object builder, Object text)
	{
		// Yields null instead of appending when the external check is negative.
		return ElaModsElaModsu5d9u2bbu2cbu2c9u2bbu2ca.ˋʿיˑʻˏˆˋˊʿˑʻʻˋˉʻˊ() >= 0
				? ((StringBuilder) builder).append((String) text) : null;
	}

	public static int 大师赛大师赛滚动()
	{
		return 0x1ab627
				^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e3\u06e1\u06e4");
	}
}
