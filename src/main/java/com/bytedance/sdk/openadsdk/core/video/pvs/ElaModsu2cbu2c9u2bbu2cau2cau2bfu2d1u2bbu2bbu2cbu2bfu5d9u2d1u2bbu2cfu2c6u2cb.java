/*
 * Supplies a short-array XOR decoder, a hex decoder with a random XOR key, and a method that XORs
 * a fixed constant with an int another class derives from a short string.
 */
package com.bytedance.sdk.openadsdk.core.video.pvs;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cbu2c9u2bbu2cau2cau2bfu2d1u2bbu2bbu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cb
{
	public static boolean ElaModsˊיʻˎˈˈʿˎˊיʻˊʿˑʻʻ;

	// XORs each value of the given range with the key
	public static String ˊʿˑʻʻיʻ滚动(short[] data, int offset, int length, int key)
	{
		// A negative length throws NegativeArraySizeException here, before any element is read.
		char[] chars = new char[length];
		for (int index = 0; index < length; index++)
		{
			chars[index] = (char) (data[offset + index] ^ key);
		}
		return new String(chars);
	}

	public static int ˊיʻˎˈˈʿˎˊ滚动ˊʿˑʻʻ大师赛()
	{
		return 0xdc72
				^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e3\u06e6");
	}

	// Decodes the hex text and XORs it with randomly generated digits
	public static String ˋʿיˑʻˏˆˋElaModsˋʿיˑʻˏˆˋיʾ(String hex)
	{
		int index = 0;
		String hexDigits = "";
		String randomKey = "";
		for (int digit = 0; digit < 15; digit++)
		{
			hexDigits = hexDigits + Integer.toHexString(digit);
			randomKey = randomKey + ((int) (Math.random() * 10) ^ digit);
		}
		while (hexDigits.length() > 0)
		{
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
		for (int pos = 0; pos < hex.length(); pos += 2)
		{
			// A character outside the table gives indexOf -1, and write keeps only the low 8 bits
			// of the combined value.
			stream.write(hexDigits.indexOf(hex.charAt(pos)) << 4 | hexDigits.indexOf(hex.charAt(pos + 1)));
		}
		// toByteArray returns a copy of the written bytes, so the XOR below leaves the stream
		// unchanged.
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = randomKey.length();
		for (; index < length; index++)
		{
			bytes[index] ^= randomKey.charAt(index % keyLength);
		}
		return new String(bytes);
	}
}
