/*
 * Launch helper that reads the flags of the activity's start intent and treats a missing intent as
 * having no flags.
 */
package util

import android.app.Activity
import android.content.Intent

object ActivityUtils {
    /**
     * True when the activity was started again from the recent-apps list.
     */
    @JvmStatic
    fun isRelaunched(activity: Activity): Boolean =
        (activity.intent?.flags ?: 0) and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
}
