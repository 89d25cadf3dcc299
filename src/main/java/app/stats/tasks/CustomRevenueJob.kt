/*
 * Stores a custom revenue event and reports its name, value and currency to PelririxStats. It
 * sends the cache on the main dispatcher only when the SDK is INITIALISED; otherwise the event
 * waits for a later send.
 */
package app.stats.tasks

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SdkState

suspend fun sendCustomRevenue(
    event: Event,
    eventName: String,
    value: Double?,
    currency: String
) {
    StatsUtils.insertEvent(PelririxStats.applicationContext, event)
    PelririxStats.onCustomRevenueOccurred(eventName, value, currency)

    if (PelririxStats.sdkState != SdkState.INITIALISED) {
        return
    }

    withContext(Dispatchers.Main) {
        PelririxStats.applicationContext.sendCachedEvents()
    }
}
