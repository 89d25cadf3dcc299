/*
 * Both ad handlers follow one path: store the event locally, notify PelririxStats, then flush all
 * cached events on the main dispatcher through sendCachedEvents, but only once the SDK state is
 * INITIALISED.
 */
package app.stats.tasks

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SdkState

suspend fun recordAdClicked(event: Event) {
    StatsUtils.insertEvent(PelririxStats.applicationContext, event)
    PelririxStats.onAdClicked()

    // Before initialisation the event stays in the local store and goes out with a later flush.
    if (PelririxStats.sdkState != SdkState.INITIALISED) {
        return
    }

    withContext(Dispatchers.Main) {
        PelririxStats.applicationContext.sendCachedEvents()
    }
}

suspend fun recordAdViewed(event: Event) {
    StatsUtils.insertEvent(PelririxStats.applicationContext, event)
    PelririxStats.onAdViewed()

    if (PelririxStats.sdkState != SdkState.INITIALISED) {
        return
    }

    withContext(Dispatchers.Main) {
        PelririxStats.applicationContext.sendCachedEvents()
    }
}
