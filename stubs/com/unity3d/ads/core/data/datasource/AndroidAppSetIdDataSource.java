// Stand-in for Unity Ads AndroidAppSetIdDataSource: its success listener (R8 name a) hands the
// app set id info to the continuation.
package com.unity3d.ads.core.data.datasource;

import kotlin.jvm.functions.Function1;

public class AndroidAppSetIdDataSource {
    public static Object a(Function1 continuation, Object appSetIdInfo) {
        return continuation.invoke(appSetIdInfo);
    }
}
