/*
 * Serves two MainActivity callbacks through one object: an in-app update check result and a
 * notification permission result. When built with an AppUpdateManager, onSuccess starts an
 * immediate update flow if one is available and allowed. onActivityResult treats its argument as
 * the permission grant, logs the outcome, and on a grant requests the Firebase messaging token.
 */
package com.drasaza.imagegenerator.activity

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import listeners.TokenSuccessListener

class MainActivityListener(
    val activity: MainActivity
) : OnSuccessListener<Any>, ActivityResultCallback<Any> {

    /**
     * Null when built with the one-argument constructor; then onSuccess still checks for an update
     * but never starts a flow.
     */
    private var appUpdateManager: AppUpdateManager? = null

    constructor(activity: MainActivity, appUpdateManager: AppUpdateManager) : this(activity) {
        this.appUpdateManager = appUpdateManager
    }

    override fun onSuccess(result: Any) {

        // Unchecked cast: anything other than AppUpdateInfo throws ClassCastException.
        val appUpdateInfo = result as AppUpdateInfo

        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

            val flags = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()

            if (appUpdateInfo.isUpdateTypeAllowed(flags)) {
                val immediateLauncher = activity.updateLauncher

                // No flow starts while MainActivity has no updateLauncher.
                if (immediateLauncher != null) {
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        immediateLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        }
    }

    override fun onActivityResult(result: Any) {
        // The result must be a Boolean; any other type throws here.
        val isGranted = result as Boolean

        if (isGranted) {
            activity.analytics.logEvent("permission_granted_notification")
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(TokenSuccessListener(29))
        } else {
            activity.analytics.logEvent("permission_denied_notification")
        }
    }
}
