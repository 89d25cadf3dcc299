// Stand-in for Mintegral's ComponentWebView; only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview.webview;

import android.view.View;

public class ComponentWebView {
    /** Click handler of the view; the stand-in has no click action of its own. */
    public static void a(ComponentWebView target, View view) {
    }
}
