/*
 * Records a one-time first-app-open event and starts an app-open sync whenever a launcher activity
 * is created. All of this happens in the activity-created callback, and the other lifecycle
 * callbacks are left empty. A boolean preference stored under the event key's name keeps the event
 * from being recorded more than once.
 */
package com.pelririx.android.stats.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.stats.EventInsertJob
import util.ActivityUtils
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.InternalEventKey
import tasks.AppOpenSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks Activity lifecycle events and records
 * the FIRST_APP_OPEN event
 */
class PelririxActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // capture FIRST_APP_OPEN event
        val intent = activity.intent
        val action = intent?.action
        val categories = intent?.categories
        // Only launcher entries pass this check: the intent needs the main action and a non-null
        // category set that contains the launcher category. A missing intent makes both values
        // null and skips the whole block.
        if (Intent.ACTION_MAIN == action && categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
            val key = InternalEventKey.FIRST_APP_OPEN
            val prefs = StatsUtils.prefs(activity.applicationContext)
            val isFirstAppOpenSent = prefs.getBoolean(key.name, false)
            // If first app open is already sent, it is not sent again
            if (!isFirstAppOpenSent) {
                // skip relaunched activities
                if (ActivityUtils.isRelaunched(activity).not()) {
                    // Update the preferences to prevent future sends
                    prefs.edit(key.name, true)

                    // The flag was set just above, so later launcher starts read true and skip
                    // this branch.
                    val localFirstAppOpenEvent = StatsUtils.makeEvent(key, null)
                    // The insert runs on the IO dispatcher in a scope not tied to the activity,
                    // while the Firebase call below runs at once on the calling thread.
                    CoroutineScope(Dispatchers.IO).launch { EventInsertJob(activity, localFirstAppOpenEvent, 0)() }
                    // log the event to Firebase
                    PelririxStats.sendFirebaseEvent(key.name)
                }
            }
            // runs on every launcher start
            CoroutineScope(Dispatchers.Main).launch { AppOpenSyncTask(activity)() }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
