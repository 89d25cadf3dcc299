/*
 * Records one stats event. The event is always stored locally. It is also forwarded to the
 * external analytics call, with its data flattened to strings, unless told not to. A stats upload
 * follows whenever the SDK state reads INITIALISED.
 */
package app.stats.tasks

import android.content.Context
import android.os.Bundle
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SdkState

/**
 * Stores the event; unless [dispatchToSystems] is false it also goes to Firebase under its
 * printable name, with the event data as bundle.
 */
internal class DispatchEventCoroutine(
    private val context: Context,
    private val event: Event,
    private val dispatchToSystems: Boolean?,
    private val key: InternalEventKey,
    private val eventData: Map<String, Any?>?
) {
    suspend fun run() {
        StatsUtils.insertEvent(context, event)
        // A null flag counts as true; only an explicit false skips forwarding.
        if (dispatchToSystems != false) {
            val bundle = Bundle()
            // Null values are dropped and the rest stored through toString, so numbers and
            // booleans arrive as text.
            eventData?.forEach { (k, v) -> if (v != null) bundle.putString(k, v.toString()) }
            // The send runs on the main dispatcher, and run suspends until it returns.
            withContext(Dispatchers.Main) {
                PelririxStats.sendFirebaseEvent(key.printableName, bundle)
            }
        }
        // Checked after storing, so the upload that starts here can include this event.
        if (PelririxStats.sdkState == SdkState.INITIALISED) {
            StatsUtils.sendStatsRequest(context)
        }
    }
}
