/*
 * Groups static helpers with no shared state. decodeShorts and decodeHexString rebuild strings by
 * XOR, and computeMask builds an int from a constant and a hash. getEditorOverlay returns the
 * overlay field of a PhotoEditorActivity only when OverlayToggle.overlayState() is zero or less.
 * loaded is a public static flag these methods do not read.
 */
package com.applovin.mediation.adapter.parameters;

import com.bykv.vk.openvk.preload.a.b.b.ElaModsElaModsu2cau2bfu2d1u2bb;
import com.drasaza.imagegenerator.activity.PhotoEditorActivity;

import java.io.ByteArrayOutputStream;

import overlay.EditorOverlay;
import toggle.OverlayToggle;

public class ElaModsu5927u5e08u8d5bu5d9u2bbu5d9u2bb {

    public static boolean loaded;

    // XORs each char of the given slice with the mask
    public static String decodeShorts(short[] che, int firstIndex, int char_size, int mask) {
        // Each of the char_size chars comes from che[firstIndex + i], so the slice must fit inside
        // che or the loop throws ArrayIndexOutOfBoundsException.
        char[] res = new char[char_size];
        for (int i = 0; i < char_size; i++) {
            res[i] = (char) (che[firstIndex + i] ^ mask);
        }
        return new String(res);
    }

    /**
     * When overlayState() is zero or less, editor must be a PhotoEditorActivity or the cast throws
     * ClassCastException; a positive state returns null without touching editor, so callers must
     * accept null.
     */
    public static EditorOverlay getEditorOverlay(Object editor) {
        int maskPart = OverlayToggle.overlayState();
        if (maskPart <= 0) {
            return ((PhotoEditorActivity) editor).overlay;
        } else {
            return null;
        }
    }

    public static int computeMask() {
        // XORs the fixed constant with the hash of a three-char string, so the mask is fixed for
        // as long as hashOf gives the same value for that string.
        return 0x1ab983
                ^ ElaModsElaModsu2cau2bfu2d1u2bb.hashOf((Object) "\u06e4\u06df\u06e7");
    }

    public static String decodeHexString(String hexstring) {
        String e = "";
        String n = "";
        // The alphabet e maps digits to values 0 to 14 through indexOf, while the key n is rebuilt
        // from random numbers on each call; e.g. i = 7, p = 2 appends "5".
        for (int i = 0; i < 15; i++) {
            e = e + Integer.toHexString(i);
            int p = (int) (Math.random() * 10);
            n = n + (i ^ p);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hexstring.length() / 2);
        // for non-empty input the negative indices throw
        while (hexstring.length() > 0) {
            stream.write(e.indexOf(hexstring.charAt(-2)) << 4 | e.indexOf(hexstring.charAt(-1)));
        }
        byte[] ch = stream.toByteArray();
        int max = ch.length;
        int size = n.length();
        for (int i = 0; i < max; i++) {
            // size is at least 15 because every step appends one or two digits, so i % size cycles
            // the key over bytes of any length.
            ch[i] ^= n.charAt(i % size);
        }
        return new String(ch);
    }

}
