// Stand-in for Mintegral's ComponentFrameLayout (dynamic template view); only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentFrameLayout {
    /** Click handler of the component; the stand-in has no click action of its own. */
    public static void a(ComponentFrameLayout component, View view) {
    }
}
