/*
 * Each event is saved locally first, so it is kept even while the SDK is not yet initialised. Only
 * an initialised state triggers an immediate send of all the stored events.
 */
package com.pelririx.android.stats

import android.content.Context
import com.pelririx.android.stats.events.Event
import state.SdkState

/**
 * Stores an attribution event and sends the stored events once the SDK is initialised.
 */
internal class AttributionEventCoroutine(private val context: Context, private val event: Event) {
    suspend fun run() {
        StatsUtils.insertEvent(context, event)
        if (PelririxStats.sdkState == SdkState.INITIALISED) {
            StatsUtils.sendStatsRequest(context)
        }
    }
}
