/*
 * Answers the premium check from one shared static flag, so every caller sees the same value.
 */
package util;

import android.content.Context;

import android.support.v4.media.session.b_2;

/**
 * Premium (VIP subscription) state, as set by the billing check at startup.
 */
public final class UserState {
    public static boolean isPremium(Context context) {
        return b_2.z;
    }
}
