// Stand-in for Mintegral's ComponentScrollView (dynamic template view); only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentScrollView {
    /** Click handler of the component; the stand-in has no click action of its own. */
    public static void a(ComponentScrollView component, View view) {
    }
}
