/*
 * Stores the advertising ID in the stats preferences, then passes it to the callback and logs it;
 * a null ID is stored and passed on as it is.
 */
package app.stats.tasks

import android.content.Context
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingIdSaver(
    private val adInfo: AdvertisingIdClient.Info,
    private val context: Context,
    private val callback: (String?) -> Unit
) {
    suspend fun save() {
        val advertisingId = adInfo.id
        StatsUtils.prefs(context).setAdvertisingId(advertisingId)
        callback(advertisingId)
        logd { "Advertising ID: $advertisingId" }
    }
}
