/*
 * Passes an ad name to the PelririxStats singleton as an ad-viewed event; any InitException goes
 * on to the caller.
 */
package app.ads;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.exceptions.InitException;

public abstract class PelririxAdTracker {
    public static void trackAdViewed(String adName) throws InitException {
        PelririxStats.INSTANCE.dispatchAdViewedEvent(adName);
    }
}
