/*
 * Runs the CDO client ID step. It marks the SDK as waiting, fetches and stores the ID together
 * with its received flag, sets up requests with the publisher credentials, sends a stats request
 * and then marks the SDK initialised.
 */
package app.stats.tasks

import state.SdkState
import persistence.StatsPreferences
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd

internal class CdoClidCoroutine(
    private val prefsHolder: StatsPreferences,
    private val publisherId: String?,
    private val publisherKey: String?
) {
    suspend fun run() {
        logd { "IN CdoClidCoroutine" }

        PelririxStats.sdkState = SdkState.WAITING_FOR_CDO_ID
        val cdoClientId = StatsUtils.getValidCdoClientId(PelririxStats.applicationContext)
        logd { "Fetched CDO ClientID = $cdoClientId" }
        prefsHolder.setCdoClientId(cdoClientId)
        prefsHolder.setIsCdoClidReceived(true)

        StatsUtils.initRequests(
            PelririxStats.applicationContext, publisherId, publisherKey
        )
        StatsUtils.sendStatsRequest(PelririxStats.applicationContext)

        // This is set last, so if any earlier step throws, the state stays WAITING_FOR_CDO_ID.
        PelririxStats.sdkState = SdkState.INITIALISED
    }
}
