/*
 * Static holder for a lazily built HTTP client, with shared channel, context, initialized flag and
 * a retry count that starts at 1.
 */
package network;

import android.content.Context;

import com.bytedance.sdk.component.vt.ouw.cf;
import com.bytedance.sdk.component.vt.ouw.ouw.ouw_2;

import java.util.concurrent.TimeUnit;

public abstract class HttpClientHolder {
    public static String channel;
    public static Context appContext;
    public static boolean initialized;
    public static cf client;
    public static int retryCount = 1;

    public static cf getClient() {
        if (client == null) {
            // Built on first use with three builder duration settings of 10000 ms each, and then
            // reused.
            client = ouw_2.ouw(new cf.ouw((byte) 0).ouw(10000L, TimeUnit.MILLISECONDS).vt(10000L, TimeUnit.MILLISECONDS).lh(10000L, TimeUnit.MILLISECONDS));
        }
        return client;
    }
}
