/*
 * Decodes text from a short array or a hex string. It also refreshes a photo editor activity when
 * an external check allows it, and returns a constant combined with another class's int.
 */
package com.bytedance.sdk.openadsdk.core.pvs;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bbu2bb;
import com.bykv.vk.openvk.preload.geckox.d.a.b.u5d9u2beu6edau52a8ElaMods;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

public class ElaModsu2cau2bfu2d1u2bbu2bbu6edau52a8u5d9u2be
{
	public static int ˊיʻˎˈˈʿˎˊ滚动ElaMods滚动 = -38;

	// XORs each value of the given range with the key
	public static String 滚动ˋˉʻˊˊיʻˎˈˈʿˎˊ(short[] data, int offset, int length, int key)
	{
		char[] chars = new char[length];
		for (int index = 0; index < length; index++)
		{
			chars[index] = (char) (data[offset + index] ^ key);
		}
		return new String(chars);
	}

	public static void ElaModsˋʿיˑʻˏˆˋ大师赛יʾ(Object activity)
	{
		// The argument must be a PhotoEditorActivity or the cast throws ClassCastException. The
		// update runs only when the check returns zero or less.
		if (u5d9u2beu6edau52a8ElaMods.ElaMods大师赛滚动ˊʿˑʻʻ() <= 0)
		{
			((PhotoEditorActivity) activity).updateEditor();
		}
	}

	// Decodes the hex text and XORs it with randomly generated digits
	public static String ˊיʻˎˈˈʿˎˊ滚动ElaMods大师赛(String hex)
	{
		int index = 0;
		String hexDigits = "";
		String randomKey = "";
		for (int digit = 0; digit < 15; digit++)
		{
			// The digit table holds toHexString of 0 to 14, so indexOf maps each listed hex
			// character back to its value.
			hexDigits = hexDigits + Integer.toHexString(digit);
			randomKey = randomKey + ((int) (Math.random() * 10) ^ digit);
		}
		while (hexDigits.length() > 0)
		{
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
		for (int pos = 0; pos < hex.length(); pos += 2)
		{
			stream.write(hexDigits.indexOf(hex.charAt(pos)) << 4 | hexDigits.indexOf(hex.charAt(pos + 1)));
		}
		byte[] bytes = stream.toByteArray();
		int length = bytes.length;
		int keyLength = randomKey.length();
		for (; index < length; index++)
		{
			// The key repeats cyclically. With a 16-character key, byte index 17 uses key index 1
			// because 17 % 16 = 1.
			bytes[index] ^= randomKey.charAt(index % keyLength);
		}
		return new String(bytes);
	}

	public static int ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ大师赛滚动()
	{
		return 0x1aba0d
				^ ElaModsElaModsu2cau2bfu2d1u2bbu2bb.ˋʿיˑʻˏˆˋ滚动ˋʿיˑʻˏˆˋˊיʻˎˈˈʿˎˊ((Object) "\u06e4\u06e3\u06df");
	}
}
