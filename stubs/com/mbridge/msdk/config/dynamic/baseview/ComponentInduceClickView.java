// Stand-in for Mintegral's ComponentInduceClickView (dynamic template view); only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentInduceClickView {
    /** Click handler of the component; the stand-in has no click action of its own. */
    public static void a(ComponentInduceClickView component, View view) {
    }
}
