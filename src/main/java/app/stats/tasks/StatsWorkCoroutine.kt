/*
 * Suspend helpers that move event data between callers, local storage and the main thread. Storage
 * calls run on the caller's dispatcher, and work such as sending cached events or delivering the
 * advertising id switches to Dispatchers.Main. Subscription events are written only when new or
 * changed, and server stats are parsed into events that are then deleted locally.
 */
package app.stats.tasks

import android.content.Context
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.events.Event
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.events.SubEvent
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import state.SdkState

suspend fun insertEventWork(event: Event, mustHaveId: String) {
    StatsUtils.insertEvent(PelririxStats.applicationContext, event)
    PelririxStats.onCustomRevenueOccurred(mustHaveId)
    // Cached events are sent only once the SDK is initialised; otherwise the event stays stored
    // after the revenue callback.
    if (PelririxStats.sdkState != SdkState.INITIALISED) {
        return
    }
    withContext(Dispatchers.Main) {
        PelririxStats.applicationContext.sendCachedEvents()
    }
}

/**
 * Reads the advertising id and hands it to [factory] on the main dispatcher.
 * Passes null to [factory] when the id can't be read.
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend fun fetchAdvertisingId(context: Context, factory: (String?) -> Unit) {
    try {
        // If reading the id fails, the error is logged and factory receives null, called on the
        // caller's dispatcher rather than on Main.
        val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        withContext(Dispatchers.Main) {
            val advertisingId = adInfo.id
            factory(advertisingId)
        }
    } catch (e: Exception) {
        loge(e) { "${e.message}" }
        factory(null)
    }
}

internal suspend fun handleSubEvent(context: Context, event: SubEvent) {
    var changed = false
    val existing = StatsUtils.getSubEvent(context, event.orderId)
    if (existing != null) {
        // The same order id with the same renew count counts as a duplicate, so nothing is written
        // or forwarded.
        if (event.renewCount != existing.renewCount) {
            StatsUtils.updateSubEvent(context, event.orderId, event.renewCount)
            changed = true
        }
    } else {
        StatsUtils.insertSubEvent(context, event)
        changed = true
    }
    if (changed) {
        StatsUtils.sendSubEventToFirebase(event.renewCount)
    }
}

internal suspend fun parseAndStoreEvents(latestStats: JSONObject, context: Context) {
    // Expects the shape {stats:{events:[...]}}; a missing key throws JSONException, and a
    // non-object element makes the cast throw ClassCastException out of this function.
    val eventsLog: JSONArray = latestStats.getJSONObject("stats").getJSONArray("events")
    val events: MutableList<Event> = mutableListOf()
    for (i in 0 until eventsLog.length()) {
        val json: JSONObject = eventsLog.get(i) as JSONObject
        // Entries with an adunit field use the five-argument constructor, and an unknown name
        // falls back to AD_VIEWED.
        events += if (json.has("adunit")) {
            Event(
                InternalEventKey.fromString(json.getString("name")) ?: InternalEventKey.AD_VIEWED,
                json.getString("id"),
                json.getLong("time"),
                json.getString("cgid"),
                json.getString("adunit")
            )
        } else {
            Event(
                InternalEventKey.fromString(json.getString("name")) ?: InternalEventKey.AD_VIEWED,
                json.getString("id"),
                json.getLong("time"),
                json.getString("cgid")
            )
        }
    }
    logd { events.toString() }
    // Parsed events are deleted from local storage, not inserted.
    StatsUtils.deleteEvents(context, events)
}

suspend fun insertEvents(context: Context, events: ArrayList<Event>) {
    StatsUtils.insertEvents(context, events)
    withContext(Dispatchers.Main) {
        // The stored events are sent only after the insert has finished.
        context.sendCachedEvents()
    }
}
