// Stand-in for Mintegral's SoundImageView; only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;

public class SoundImageView {
    /** Click handler of the view; the stand-in has no click action of its own. */
    public static void b(SoundImageView target, View view) {
    }
}
