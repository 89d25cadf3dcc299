/*
 * Calls StatsUtils.addDausIfMissing each time the whole app process comes to the foreground, by
 * observing the process lifecycle from construction on. Failures are logged and reported as an
 * analytics event instead of propagating.
 */
package app.stats

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.loge
import java.lang.ref.WeakReference

class DauTracker(context: Activity) : DefaultLifecycleObserver {

    /**
     * Holds only the application context, weakly, so the passed activity is not kept alive;
     * onStart does nothing once it is cleared.
     */
    val contextRef = WeakReference(context.applicationContext)

    init {
        // Each new instance adds one more observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val context = contextRef.get() ?: return
        try {
            StatsUtils.addDausIfMissing(context)
        } catch (e: Exception) {
            loge(e) {
                "${e.message}"
            }
            PelririxStats.sendFirebaseEvent("event_dau_caught")
        }
    }
}
