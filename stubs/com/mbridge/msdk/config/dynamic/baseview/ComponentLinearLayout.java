// Stand-in for Mintegral's ComponentLinearLayout (dynamic template view); only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentLinearLayout {
    /** Click handler of the component; the stand-in has no click action of its own. */
    public static void a(ComponentLinearLayout component, View view) {
    }
}
