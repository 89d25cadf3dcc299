/*
 * Builds stats uploads and handles their replies. createStatsArray fills a JSON builder with
 * device, app and identifier fields, followed by the stored events. handleStatsResponse decides,
 * on a background coroutine, whether the events that were sent get removed.
 */
package app.stats.tasks

import android.content.Context
import android.os.Build
import com.bumptech.glide.f_2
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.loge
import http.NetResponse
import json.JsonObjectBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** A stored event as it is uploaded (Event.asJson). */
typealias RawEvent = JSONObject

/** Cleared when a stats upload could not be built or sent. */
internal var connectionStatus = true

/**
 * Runs the block on a new builder and returns that builder.
 */
internal fun jsonObject(block: JsonObjectBuilder.() -> Unit) = JsonObjectBuilder().apply(block)

/** The stats request's device and app fields, then the events in their order. */
internal fun JsonObjectBuilder.createStatsArray(context: Context, events: ArrayList<RawEvent>) {
    val prefs = StatsUtils.prefs(context)
    put("os-version", Build.VERSION.SDK_INT.toString())
    put("am", StatsUtils.getAndroidModelManufacturer())
    put("av", StatsUtils.getAndroidVersion())
    put("acid", prefs.acid())
    put("apid", prefs.apid())
    put("clid", prefs.clid())
    // Only the -SNAPSHOT suffix is removed from the build string; the rest is sent as written.
    put("bnid", "stats-apk-1.4.0.293-SNAPSHOT".replace("-SNAPSHOT", ""))
    put("package", StatsUtils.getApplicationId(context))
    put("mcc", StatsUtils.getMcc(context))
    put("mnc", StatsUtils.getMnc(context))
    put("app-version", StatsUtils.getVersionName(context))
    put("app-version-code", StatsUtils.getVersionCode(context))
    put("cgid", prefs.cgid())
    // Events go last, in the list's order, as one JSON array.
    put("events", JSONArray(events))
}

/**
 * Deletes the uploaded events once the server took them (2xx); otherwise they stay for the next
 * upload. Either way the next stats request may start.
 */
internal fun handleStatsResponse(context: Context, request: JSONObject, response: NetResponse?) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // A null response takes the failure branch, just as a code outside 200..299 does, and
            // the log then shows null.
            if (response != null && response.code in 200..299) {
                parseAndStoreEvents(request, context)
            } else {
                loge { "stat response failed with code ${response?.code}" }
            }
        } finally {
            // Sits in finally, so this flag is cleared whether the branch finished or threw.
            f_2.c = false
        }
    }
}
