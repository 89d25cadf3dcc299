/*
 * Uploads stats. It wraps the built events array in a JSON object under "stats", encrypts and
 * compresses that text, and posts it with gzip and version headers. The response goes to
 * handleStatsResponse along with the unencrypted request object. Any exception on the way sets
 * connectionStatus to false and is logged, not rethrown.
 */
package app.stats.tasks

import android.content.Context
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.logging.logd
import com.pelririx.android.stats.logging.loge
import http.HttpRequestBuilder

internal class StatsUploader(
    private val context: Context,
    private val eventList: ArrayList<RawEvent>
) {
    suspend fun upload() {
        try {
            val statsRequestData = jsonObject {
                put("stats", jsonObject {
                    createStatsArray(context, eventList)
                })
            }
            logd { "Stats request data: $statsRequestData" }


            val statsRequestDataString = statsRequestData.toString()
            val statsRequestDataEncryptedAndCompressed =
                StatsUtils.encryptAndCompress(statsRequestDataString)
            logd { "Encrypted and compressed stats: $statsRequestDataEncryptedAndCompressed" }

            val request = HttpRequestBuilder(5)
            // The endpoint is picked in order: a configured server URL, then the staging host if
            // the debug property is set, otherwise the production host.
            request.url = if (StatsUtils.serverUrl() != null) {
                "${StatsUtils.serverUrl()}/stats"
            } else if (StatsUtils.getSystemDebugProperty("debug.com.pelririx.android.stats.staging.endpoint")) {
                "https://staging.stats-service.example/stats"
            } else {
                "https://stats-service.example/stats"
            }

            request.headers["Content-Encoding"] = "gzip"
            // The -SNAPSHOT suffix is removed, so the header reads stats-apk-1.4.0.293.
            request.headers["Pelririx-Stats-Version"] = "stats-apk-1.4.0.293-SNAPSHOT".replace("-SNAPSHOT", "")

            request.setBody(statsRequestDataEncryptedAndCompressed)

            request.execute { response ->
                handleStatsResponse(context, statsRequestData, response)
            }
        } catch (ex: Exception) {
            connectionStatus = false
            loge(ex) { "Failed to upload stats: ${ex.message}" }
        }
    }
}
