/*
 * Reports one ad impression. Once the SDK is initialised it triggers a stats request. When
 * Firebase events are enabled it then sends one Firebase event for each relevant impression event
 * key, and every event carries the same parameter bundle built from the impression provider.
 */
package app.stats.tasks

import state.SdkState
import android.os.Bundle
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.ads.AdImpressionProvider

internal class AdImpressionEventSender(
    private val sendFirebaseEvents: Boolean,
    private val adImpressionProvider: AdImpressionProvider
) {
    suspend fun send() {
        // In any state other than INITIALISED the stats request is skipped, but the Firebase
        // events below still go out.
        if (PelririxStats.sdkState == SdkState.INITIALISED) {
            StatsUtils.sendStatsRequest(PelririxStats.applicationContext)
        }

        if (sendFirebaseEvents) {
            StatsUtils.getRelevantAdImpressionEvents().forEach { event ->
                PelririxStats.sendFirebaseEvent(event.key, Bundle().apply {
                    putString("ad_platform", adImpressionProvider.adPlatform)
                    putString("ad_source", adImpressionProvider.adSource)
                    putString("ad_format", adImpressionProvider.adFormat.name)
                    putString("ad_unit_name", adImpressionProvider.adUnitId)
                    putDouble("value", adImpressionProvider.value)
                    putString("precision", adImpressionProvider.precision)
                    putDouble("av_revenue", adImpressionProvider.value)
                    putString("av_currency", adImpressionProvider.currency)
                    putString("currency", adImpressionProvider.currency)
                    putString("pelririx_source", "stats_sdk")
                    putString("pelririx_version", "1.4.0.293-SNAPSHOT")
                })
            }
        }
    }
}
