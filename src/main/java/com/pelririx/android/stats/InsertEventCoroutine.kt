package com.pelririx.android.stats

import android.content.Context
import app.stats.tasks.StatsTask
import com.pelririx.android.stats.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The event is stored before any check, so it is kept even when the SDK is not yet initialised and
 * no task is started.
 */
private suspend fun insertEventCoroutine(context: Context, event: Event) {
    StatsUtils.insertEvent(context, event)
    // Only hand off to the main thread once the SDK has finished initialising
    if (PelririxStats.sdkState == SdkStatus.State.INITIALISED) {
        withContext(Dispatchers.Main) {
            StatsTask(context)
        }
    }
}
