/*
 * One class with two modes, picked by the constructor. The Context constructor sets mode 0 and
 * registers on the process lifecycle. On resume, at most once per UTC day, it reports an event for
 * each mapped permission that the manifest requests and the app currently holds. The EmojiCompat
 * constructor sets mode 1 and does not register itself. On resume it posts a delayed EmojiCompat
 * load and removes itself from the given lifecycle. Fields a mode does not use are null, and
 * onResume dereferences them with !!, so each mode only touches the fields its own constructor
 * set.
 */
package app.tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.stats.tasks.insertEventWork
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.logging.logd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PermissionTracker : DefaultLifecycleObserver {

    // 0 reports granted permissions once a day, anything else loads EmojiCompat after the first resume
    private val mode: Int

    /**
     * This is non-null only in mode 0, like permissions. initializer and lifecycle are non-null
     * only in mode 1.
     */
    private val context: Context?

    private val permissions: Map<String, InternalEventKey>?

    private val initializer: EmojiCompatInitializer?

    private val lifecycle: Lifecycle?

    constructor(context: Context) {
        mode = 0
        this.context = context
        permissions =
            mapOf(
                Manifest.permission.ACCESS_FINE_LOCATION to InternalEventKey.PERMISSION_LOCATION_GRANTED,
                Manifest.permission.CAMERA to InternalEventKey.PERMISSION_CAMERA_GRANTED,
                Manifest.permission.RECORD_AUDIO to InternalEventKey.PERMISSION_MICROPHONE_GRANTED,
                Manifest.permission.READ_CONTACTS to InternalEventKey.PERMISSION_CONTACTS_GRANTED,
                Manifest.permission.READ_PHONE_STATE to InternalEventKey.PERMISSION_PHONE_GRANTED,
                Manifest.permission.READ_EXTERNAL_STORAGE to InternalEventKey.PERMISSION_STORAGE_GRANTED,
                Manifest.permission.POST_NOTIFICATIONS to InternalEventKey.PERMISSION_NOTIFICATION_GRANTED,
                Manifest.permission.RECEIVE_SMS to InternalEventKey.PERMISSION_SMS_GRANTED
            )
        initializer = null
        lifecycle = null
        // Only this constructor self-registers. The mode-1 instance has to be added to its
        // lifecycle by whoever creates it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    constructor(initializer: EmojiCompatInitializer, lifecycle: Lifecycle) {
        mode = 1
        context = null
        permissions = null
        this.initializer = initializer
        // The lifecycle is kept so that onResume can remove this observer after its first call.
        this.lifecycle = lifecycle
    }

    override fun onResume(owner: LifecycleOwner) {
        if (mode != 0) {
            // From API 28 the handler is an async one; older versions use a plain main-looper
            // Handler.
            val handler = if (Build.VERSION.SDK_INT >= 28) {
                HandlerCompat.createAsync(Looper.getMainLooper())
            } else {
                Handler(Looper.getMainLooper())
            }
            // After 500 ms on the main looper, load runs only if EmojiCompat is configured by
            // then. Otherwise the post does nothing.
            handler.postDelayed({ if (EmojiCompat.isConfigured()) EmojiCompat.get().load() }, 500L)
            // Removing the observer here means the delayed load is scheduled once, on the first
            // resume only.
            lifecycle!!.removeObserver(this)
            return
        }

        val context = context!!
        val permissions = permissions!!
        val prefs = StatsUtils.prefs(context)

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // The date is formatted in UTC, so the once-a-day check rolls over at UTC midnight
        // whatever the device time zone is.
        val dateTime = sdf.format(Date())

        // A stored date equal to today means an earlier resume already reported today, so every
        // later resume on the same UTC day returns here.
        if (prefs.preferences.getString("permissions_last_check_date", null) == dateTime) {
            return
        }

        for ((permission, eventKey) in permissions) {
            // The package info is fetched again for every permission in the map. Any exception
            // gives null, which skips that permission.
            val requestedPermission = try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_PERMISSIONS
                )
                packageInfo.requestedPermissions
            } catch (e: Exception) {
                null
            }
            // A permission counts only if it is both requested in the manifest and currently
            // granted. For example, CAMERA declared but denied is skipped.
            if (requestedPermission == null || !requestedPermission.contains(permission) ||
                ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                logd { "permission `$permission` is not registered in AndroidManifest.xml or not granted. Skipping." }
                continue
            }
            val event = StatsUtils.makeEvent(eventKey, null)
            // Each granted permission gets its own IO coroutine for the insert. The coroutine
            // captures the context.
            CoroutineScope(Dispatchers.IO).launch {
                insertEventWork(context, event)
            }
            PelririxStats.sendFirebaseEvent(eventKey.name)
        }

        // The date is saved even when no permission was reported, so a permission granted later
        // that day waits until the next UTC day. commit = false applies the write asynchronously.
        prefs.preferences.edit(commit = false) {
            putString("permissions_last_check_date", dateTime)
        }
    }
}
