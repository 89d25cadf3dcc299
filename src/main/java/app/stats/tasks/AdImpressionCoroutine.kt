/*
 * Records one ad impression: it builds an event from the provider's fields, stores it, and then
 * hands the impression to a sender on the main dispatcher. Validity is read only once and drives
 * both the event key and the sender, so the stored event and the sent report always agree.
 */
package app.stats.tasks

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.ads.AdImpressionProvider
import com.pelririx.android.stats.events.InternalEventKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportAdImpression(provider: AdImpressionProvider) {
    // Create an event -------------------------------------------------------------------------------------------------
    val isValid = provider.isValid()
    // Invalid providers are still recorded, under the error key, with the same parameter map.
    val event = StatsUtils.makeEvent(
        if (isValid) {
            InternalEventKey.AD_IMPRESSION
        } else {
            InternalEventKey.AD_IMPRESSION_ERROR
        },
        mapOf(
            "ad_platform" to provider.adPlatform,
            "ad_source" to provider.adSource,
            "ad_format" to provider.adFormat.name,
            "ad_unit_name" to provider.adUnitId,
            "value" to provider.value,
            "precision" to provider.precision,
            "currency" to provider.currency,
            "pelririx_source" to "stats_sdk",
            "pelririx_version" to "1.4.0.293-SNAPSHOT"
        )
    )

    // Insert the event into the database ------------------------------------------------------------------------------
    StatsUtils.insertEvent(PelririxStats.applicationContext, event)

    // Report the impression on the main dispatcher --------------------------------------------------------------------
    withContext(Dispatchers.Main) {
        // This runs only after the insert has returned, so the stored event exists before sending
        // starts.
        AdImpressionEventSender(isValid, provider).send()
    }
}
