/*
 * Tracks app sessions and daily actives from process-wide resume and pause callbacks. A resume
 * more than 10 minutes after the stored session start begins a new session: it sets a flag, stores
 * the start time and logs APP_SESSION. The first resume of each UTC day also logs APP_DAU. The
 * first pause after a new session logs that session's duration. The first such duration per
 * install, outside preview mode, is logged once more as the first-session duration. The two
 * callbacks share state only through stats preference keys, and every event goes through
 * trackEvent.
 */
package app.tracking

import android.app.Activity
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
import preview.PreviewModeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SessionTracker(private val activity: Activity) : DefaultLifecycleObserver {

    companion object {
        /**
         * This is 600,000 ms.
         */
        private val SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(10)

        private const val LAST_APP_SESSION_TIMESTAMP = "last_app_session_timestamp"
        private const val NEW_APP_SESSION_STARTED = "key_new_app_session_started"
        private const val LAST_APP_DAU_DATE = "last_app_dau_date"
        private const val LAST_APP_SESSION_DURATION = "last_app_session_duration"
        private const val FIRST_APP_SESSION_DURATION = "FIRST_APP_SESSION_DURATION"

        /**
         * Shared by both callbacks. It queues the insert on a fresh IO scope and sends the key
         * name at once, without waiting for the insert.
         */
        fun trackEvent(activity: Activity, eventKey: InternalEventKey, data: Map<String, Any>?) {
            val event = StatsUtils.makeEvent(eventKey, data)
            CoroutineScope(Dispatchers.IO).launch {
                EventInsertJob(activity, event, 1)()
            }
            PelririxStats.sendFirebaseEvent(eventKey.name)
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        val timestamp = System.currentTimeMillis()
        val prefs = StatsUtils.prefs(activity)
        val lastSessionTimestamp = prefs.preferences.getLong(LAST_APP_SESSION_TIMESTAMP, 0L)
        // The stored timestamp is updated only when a session starts, so the timeout counts from
        // the session start, not from the last pause. A resume 12 minutes after the start opens a
        // new session even if the app was used throughout. A resume after 8 minutes does not. On
        // first run the stored value is 0, so the first resume always starts a session.
        if (timestamp - lastSessionTimestamp > SESSION_TIMEOUT) {
            // The flag is committed synchronously. The timestamp is applied asynchronously, but
            // its in-memory value is visible at once to onPause.
            prefs.preferences.edit(commit = true) {
                putBoolean(NEW_APP_SESSION_STARTED, true)
            }
            prefs.preferences.edit {
                putLong(LAST_APP_SESSION_TIMESTAMP, timestamp)
            }
            trackEvent(activity, InternalEventKey.APP_SESSION, null)
        }

        val lastDauDate = prefs.preferences.getString(LAST_APP_DAU_DATE, null)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val dateTime = sdf.format(Date())
        // A null stored date on first run never matches, so APP_DAU is logged on the first resume
        // ever and then on the first resume of each later UTC day.
        if (lastDauDate != dateTime) {
            prefs.preferences.edit {
                putString(LAST_APP_DAU_DATE, dateTime)
            }
            trackEvent(activity, InternalEventKey.APP_DAU, null)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val prefs = StatsUtils.prefs(activity)
        // Only the first pause after a session start reports. Clearing the flag makes later pauses
        // in the same session log nothing.
        if (prefs.preferences.getBoolean(NEW_APP_SESSION_STARTED, false)) {
            prefs.preferences.edit(commit = true) {
                putBoolean(NEW_APP_SESSION_STARTED, false)
            }
            // The duration runs from the session start to this pause. For example, a start at t
            // and a pause at t + 90,000 gives 90,000 ms.
            val sessionDuration =
                System.currentTimeMillis() - prefs.preferences.getLong(LAST_APP_SESSION_TIMESTAMP, 0L)
            prefs.preferences.edit {
                putLong(LAST_APP_SESSION_DURATION, sessionDuration)
            }
            trackEvent(
                activity,
                InternalEventKey.APP_SESSION_DURATION,
                mapOf("duration" to sessionDuration)
            )
            // The flag is set once and never cleared here. Preview-mode sessions leave it unset,
            // so the first non-preview session is the one recorded.
            if (!prefs.preferences.getBoolean(FIRST_APP_SESSION_DURATION, false) &&
                !PreviewModeUtils.isPreviewMode(activity)
            ) {
                prefs.preferences.edit(commit = true) {
                    putBoolean(FIRST_APP_SESSION_DURATION, true)
                }
                trackEvent(
                    activity,
                    InternalEventKey.FIRST_APP_SESSION_DURATION,
                    mapOf("duration" to sessionDuration)
                )
            }
        }
    }
}
