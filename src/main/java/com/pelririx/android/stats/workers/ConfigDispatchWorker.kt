/*
 * WorkManager job that sends a config request and then fetches the install referrer and
 * advertising id when they are not stored yet. Any exception from StatsUtils.sendConfigRequest is
 * caught and logged, so the later steps still run. Next it checks the install_referer and
 * advertising_id preference keys and starts the matching fetch for each one that is blank. It
 * always returns success, so WorkManager never retries a failed run.
 */
package com.pelririx.android.stats.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.logging.logd
import com.drasaza.imagegenerator.activity.AsyncValueFetcher

class ConfigDispatchWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParams
) {

    override suspend fun doWork(): Result {
        logd { configRequestLabel() }
        try {
            StatsUtils.sendConfigRequest(appContext)
        } catch (e: Exception) {
            loge(e) { getErrorMessage(e) }
        }
        // A blank stored value counts the same as a missing one.
        if (StatsUtils.prefs(appContext).sharedPreferences.getString("install_referer", null).isNullOrBlank()) {
            fetchReferrer()
        }
        if (StatsUtils.prefs(appContext).sharedPreferences.getString("advertising_id", null).isNullOrBlank()) {
            getAdvertisementId()
        }
        return Result.success()
    }

    private fun getAdvertisementId() {
        // The callback logs the id and sends event_avdid_from_scheduled_config; the id itself is
        // not written anywhere in this class.
        StatsUtils.getAdvertiserId(appContext) { id ->
            logd { advertisementIdLabel(id) }
            PelririxStats.sendFirebaseEvent("event_avdid_from_scheduled_config")
        }
    }

    private fun fetchReferrer() {
        // The callback logs the referral and sends event_referral_from_scheduled_config, without
        // storing the value here.
        AsyncValueFetcher().fetch(appContext) { referral ->
            logd { referralLabel(referral) }
            PelririxStats.sendFirebaseEvent("event_referral_from_scheduled_config")
        }
    }

    companion object {
        const val workerVersion = 0
        fun configRequestLabel(): String = "Doing Config request"
        /**
         * Falls back to fixed text when the exception has no message.
         */
        fun getErrorMessage(e: Exception) = e.message ?: "ConfigDispatchWorker doWork: exception"
        fun advertisementIdLabel(advertisingId: String?): String =
            "doWork: fetching advertisement id from scheduled config. Advid=$advertisingId"
        fun referralLabel(referral: String?): String =
            "doWork: fetching referral from scheduled config. Referral=$referral"
    }
}
