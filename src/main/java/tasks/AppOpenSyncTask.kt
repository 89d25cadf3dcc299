/*
 * Starts the tracker objects at most once per process, and only while the stats SDK reports
 * INITIALISED. A call in any other state leaves the flag unset, so a later call can still start
 * them.
 */
package tasks

import android.app.Activity
import app.stats.DauTracker
import app.tracking.FirstInstallDauTracker
import app.tracking.PermissionTracker
import app.tracking.SessionTracker
import com.pelririx.android.stats.PelririxStats
import state.SdkState

/**
 * Runs on every launcher start: once the SDK is initialised, starts the process-lifecycle
 * trackers (DAU with back-fill, session, install-day DAU, permissions), once per process.
 */
class AppOpenSyncTask(private val activity: Activity) {
    suspend operator fun invoke() {
        if (PelririxStats.sdkState == SdkState.INITIALISED && !trackersStarted) {
            // Set before the trackers are built, so a tracker that throws is not retried on the
            // next launch.
            trackersStarted = true
            DauTracker(activity)
            SessionTracker(activity)
            FirstInstallDauTracker(activity)
            PermissionTracker(activity.applicationContext)
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance in the process shares one guard.
         */
        private var trackersStarted = false
    }
}
