/*
 * Static helper that sets a TextView's text colour from a colour resource.
 */
package com.applovin.impl;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The app's text-colour helper, kept under the name R8 gave it.
 */
public final class D0_2 {

    public static void u(Context context, int colorId, TextView textView) {
        // ContextCompat resolves colorId against the given context, so theme-dependent colours
        // follow that context.
        textView.setTextColor(ContextCompat.getColor(context, colorId));
    }
}
