/*
 * Groups static helpers: a short-array XOR decoder, a hex decoder that XORs bytes with a random
 * key, a view-id lookup gated on an external check, and a constant mixed with an int from another
 * class.
 */
package com.bytedance.sdk.openadsdk.core.pvs;

import android.view.View;

import androidx.work.impl.workers.ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2bbElaMods;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;

import java.io.ByteArrayOutputStream;

public class ElaModsElaModsElaModsu2cau2bfu2d1u2bbu2bb
{
	public static boolean 滚动ElaMods大师赛;

	// XORs each value of the given range with the key
	public static String ˋʿיˑʻˏˆˋ滚动יʻיʻ(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int index = 0; index < length; index++)
		{
			// The slice runs from offset to offset + length - 1. A range past the array end throws
			// ArrayIndexOutOfBoundsException.
			chars[index] = (char) (data[offset + index] ^ key);
		}
		return new String(chars);
	}

	public static int ElaModsˋʿיˑʻˏˆˋElaModsיʾ(Object view)
	{
		// Reports the view id only when the external check is negative. Otherwise it returns 0
		// without touching the view.
		return ElaModsu2cbu2bfu5d9u2d1u2bbu2cfu2c6u2cbu5d9u2bbElaMods.ˋʿיˑʻˏˆˋElaModsElaMods滚动() < 0
				? ((View) view).getId() : 0;
	}

	// Decodes the hex text and XORs it with randomly generated digits
	public static String ˊיʻˎˈˈʿˎˊˋˉʻˊˋʿיˑʻˏˆˋElaMods(String hex)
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
			// Each character pair becomes one byte, so "1a" gives (1 << 4) | 10 = 26. An
			// odd-length input throws on the missing second character.
			stream.write(hexDigits.indexOf(hex.charAt(pos)) << 4 | hexDigits.indexOf(hex.charAt(pos + 1)));
		}
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = randomKey.length();
		while (length > 0)
		{
			bytes[-1] ^= randomKey.charAt(-1 % keyLength);
		}
		for (; index < bytes.length; index = "".length() + 1)
		{
		}
		return new String(bytes);
	}

	public static int ˊיʻˎˈˈʿˎˊ滚动ˋˉʻˊיʾ()
	{
		return 0xffe55806
				^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06df\u06e6\u06e6");
	}
}
