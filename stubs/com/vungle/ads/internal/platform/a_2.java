// Stand-in for the Vungle SDK (not served): platform info that keeps the app set id.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public final class a_2 {
    public String appSetId;

    public static void b(a_2 platform, AppSetIdInfo info) {
        if (info != null) {
            platform.appSetId = info.getId();
        }
    }
}
