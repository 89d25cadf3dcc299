package tasks

import android.app.Activity
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import state.SdkState

/**
 * Runs on every launcher start: records the day's DAU (and any missed days) once the SDK is
 * initialised.
 */
class AppOpenSyncTask(private val activity: Activity) {
    suspend operator fun invoke() {
        if (PelririxStats.sdkState == SdkState.INITIALISED) {
            StatsUtils.addDausIfMissing(activity.applicationContext)
        }
    }
}
