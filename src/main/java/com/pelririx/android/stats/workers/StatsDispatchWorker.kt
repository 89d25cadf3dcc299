/*
 * WorkManager job that sends one stats request through StatsUtils.sendStatsRequest and logs the
 * attempt. Both branches return Result.success(), so a thrown error is logged but never causes
 * WorkManager to retry.
 */
package com.pelririx.android.stats.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.loge
import com.pelririx.android.stats.logging.logd

class StatsDispatchWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    appContext,
    workerParams
) {

    override suspend fun doWork(): Result {
        logd { statsRequestLabel }
        return try {
            StatsUtils.sendStatsRequest(appContext)
            Result.success()
        } catch (e: Exception) {
            loge(e) { getErrorMessage(e) }
            Result.success()
        }
    }

    companion object {
        const val workerVersion = 0
        val statsRequestLabel = "Doing Stats request"
        /**
         * Falls back to fixed text when the exception has no message.
         */
        fun getErrorMessage(e: Exception) = e.message ?: "StatsDispatchWorker doWork: exception"
    }
}
