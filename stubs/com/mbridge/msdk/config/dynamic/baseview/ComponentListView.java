// Stand-in for Mintegral's ComponentListView (dynamic template view); only the member the app's code calls.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentListView {
    /** Click handler of the component; the stand-in has no click action of its own. */
    public static void a(ComponentListView component, View view) {
    }
}
