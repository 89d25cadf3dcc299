/*
 * On every app resume, works out which day since first install it is and logs a one-time event for
 * the bucket that day falls in: day 1, days 2 to 7, 8 to 14, or 15 to 30. A boolean per event key
 * in the stats preferences records that a bucket was sent, so later resumes in the same bucket
 * return early. Each event is inserted on an IO coroutine and its key name is also passed to
 * sendFirebaseEvent. From day 31 on, or when the install time cannot be read, nothing is logged.
 */
package app.tracking

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.stats.EventInsertJob
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.InternalEventKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FirstInstallDauTracker constructor(private val activity: Activity) : DefaultLifecycleObserver {

    init {
        // Registering with the process lifecycle makes onResume fire when the app as a whole
        // returns to the foreground. No removeObserver call appears in this class.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        val diff = getTimeSinceFirstInstall()

        // A diff of 0 means the package lookup failed. A negative diff means the clock is behind
        // the install time. Both skip tracking.
        if (diff > 0) {
            // toDays truncates, so the day count starts at 1. For example, 36 hours gives 1 + 1 =
            // day 2, which is APP_DAU_DAY_2_TO_7, and 23 hours gives day 1.
            val dayFromFirstInstall: Int = TimeUnit.MILLISECONDS.toDays(diff).toInt() + 1
            val eventKey = when {
                dayFromFirstInstall == 1 -> InternalEventKey.APP_DAU_DAY_1
                dayFromFirstInstall in 2..7 -> InternalEventKey.APP_DAU_DAY_2_TO_7
                dayFromFirstInstall in 8..14 -> InternalEventKey.APP_DAU_DAY_8_TO_14
                dayFromFirstInstall in 15..30 -> InternalEventKey.APP_DAU_DAY_15_TO_30
                else -> null
            }
            val prefs = StatsUtils.prefs(activity)
            if (eventKey != null && prefs.preferences.getBoolean(eventKey.name, false)) {
                return
            }

            eventKey?.let { key ->
                prefs.preferences.edit(commit = true) {
                    putBoolean(key.name, true)
                }
                val event = StatsUtils.makeEvent(key, null)
                // The insert runs in a new IO scope that nothing here cancels, so onResume returns
                // without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    EventInsertJob(activity, event, 2)()
                }
                PelririxStats.sendFirebaseEvent(key.name)
            }
        }
    }

    // Milliseconds since the first install, or 0 when the package info is unavailable
    private fun getTimeSinceFirstInstall(): Long {
        val c = activity.applicationContext
        return try {
            val packageInfo = c.packageManager.getPackageInfo(
                activity.packageName,
                0
            )
            System.currentTimeMillis() - packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }
}
