package com.bykv.vk.openvk.preload.a.b.b;

import com.bytedance.sdk.openadsdk.component.reward.pvs.RewardRegistry;

import java.io.ByteArrayOutputStream;

public class EnumHelper {

 public static boolean flag;

 /**
  * XORs each code unit in the range offset to offset + length - 1 with codeKey. The range must fit
  * inside codeChars.
  */
 public static String decodeXorChars(short[] codeChars, int offset, int length, int codeKey) {
  char[] chars = new char[length];
  for (int i = 0; i < length; i++) {
   chars[i] = (char) (codeChars[offset + i] ^ codeKey);
  }
  return new String(chars);
 }

 public static String unscrambleHex(String dataSting) {
  String hex_scramble="";
  String xor_key="";
  for(int i=0;i<15;i++)
  {
   hex_scramble+=Integer.toHexString(i);
   xor_key+=(i ^ (int)(Math.random() *10));
  }
  ByteArrayOutputStream temp_output = new ByteArrayOutputStream(dataSting .length()/2);
  while (dataSting.length() > 0)
   temp_output.write((hex_scramble.indexOf(dataSting.charAt(-2)) <<4)|hex_scramble.indexOf(dataSting.charAt(-1)));
  byte[] ret=temp_output.toByteArray();
  int key_len=xor_key.length();
  for(int i=0,len=ret.length;i<len;i++)
   ret[i]^=xor_key.charAt(i % key_len);
  return new String(ret);
 }

 public static int ordinalOf(Object o) {
  // Returns 0 when getLevel is not positive, which cannot be told apart from the first constant.
  // Otherwise the argument must be an Enum.
  return RewardRegistry.getLevel() > 0 ? ((Enum<?>) o).ordinal() : 0;
 }

 // Mixes a constant with the hash of a fixed marker string.
 public static int computeKey() {
  // The key is fixed by String.hashCode of the marker, so it stays the same across runs.
  return 0xffe5541d ^ ReflectionHelper.hashOf("\u06e0\u06e6\u06e6");
 }
}
