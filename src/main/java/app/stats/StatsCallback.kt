/*
 * Runs one of two callbacks over captured values, with kind choosing which one. Kind 0 takes a
 * SessionEntry and sets the shared BooleanRef in source. It cuts the entries list from the last
 * handed-over position up to and including this entry, moves that IntRef position forward, and
 * gives the slice to the SessionListener. Any other kind fills a JsonObjectBuilder with device,
 * app and preference fields. For four of those fields, the captured strings take the place of
 * stored preference values when they are not null.
 */
package app.stats

import navigation.Session
import navigation.SessionEntry
import json.JsonObjectBuilder
import android.content.Context
import android.os.Bundle
import com.pelririx.android.stats.StatsUtils
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument callback; [kind] selects between dispatching a session entry
 * and filling the stats request parameters.
 */
class StatsCallback(
    val source: Any?,
    val primary: java.io.Serializable?,
    val secondary: java.io.Serializable?,
    val tertiary: Any?,
    val quaternary: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val event = input as SessionEntry
                (source as Ref.BooleanRef).element = true
                val entries = primary as ArrayList<SessionEntry>
                var previousScopedEvents: List<*>
                val index = entries.indexOf(event)
                // An entry missing from the list gets an empty slice and leaves the position
                // unchanged.
                if (index == -1) {
                    previousScopedEvents = emptyList<Any?>()
                } else {
                    // Hand over the entries since the last dispatched one, up to and including this one
                    val prevIndex = secondary as Ref.IntRef
                    val startIndex = prevIndex.element
                    val endIndex = index + 1
                    // With position 2 and index 4, this hands over entries 2 through 4 and stores
                    // 5. The stored position must not exceed index plus one, or subList throws.
                    // The slice is a view backed by entries.
                    previousScopedEvents = entries.subList(startIndex, endIndex)
                    prevIndex.element = endIndex
                }
                val session = event.session
                val listener = tertiary as SessionListener
                listener.onSession(
                    session,
                    quaternary as Bundle?,
                    event,
                    previousScopedEvents,
                )
                return Unit
            }
            else -> {
                val addParams = input as JsonObjectBuilder
                val context = source as Context
                addParams.put("cgid", StatsUtils.prefs(context).cgid())
                addParams.put("am", StatsUtils.getAndroidModelManufacturer())
                addParams.put("av", StatsUtils.getAndroidVersion())
                // A null captured string falls back to the value held in preferences. The same
                // holds for apid, referral and advid.
                addParams.put(
                    "acid",
                    primary as String? ?: StatsUtils.prefs(context).acid(),
                )
                addParams.put(
                    "apid",
                    secondary as String? ?: StatsUtils.prefs(context).apid(),
                )
                addParams.put("clid", StatsUtils.prefs(context).clid())
                // Only the "-SNAPSHOT" suffix is removed, so the build id is sent without it.
                addParams.put(
                    "bnid",
                    "stats-apk-1.4.0.293-SNAPSHOT".replace("-SNAPSHOT", ""),
                )
                addParams.put("package", StatsUtils.getApplicationId(context))
                addParams.put(
                    "referral",
                    tertiary as String? ?: StatsUtils.prefs(context).preferences.getString(
                        "install_referer",
                        null,
                    ),
                )
                addParams.put("mcc", StatsUtils.getMcc(context))
                addParams.put("mnc", StatsUtils.getMnc(context))
                addParams.put("app-version", StatsUtils.getVersionName(context))
                addParams.put("app-version-code", StatsUtils.getVersionCode(context))
                addParams.put(
                    "advid",
                    quaternary as String? ?: StatsUtils.prefs(context).preferences.getString(
                        "advertising_id",
                        null,
                    ),
                )
                return Unit
            }
        }
    }
}
