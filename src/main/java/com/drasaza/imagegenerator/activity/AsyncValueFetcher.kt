/*
 * Opens one install referrer connection per fetch, reads the referrer once setup finishes, closes
 * the connection and passes the result to the callback on the listener's thread.
 */
package com.drasaza.imagegenerator.activity

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.pelririx.android.stats.StatsUtils

/**
 * Fetches the install referrer, stores it as "install_referer" and hands it on; null when the
 * referrer service is not available.
 */
class AsyncValueFetcher {
    fun fetch(context: Context, callback: (String?) -> Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        client.installReferrer.installReferrer
                    } catch (e: Exception) {
                        // A failure while reading counts the same as a non-OK setup: referrer is
                        // null.
                        null
                    }
                } else null
                client.endConnection()
                // Null or blank values are not written, so an earlier stored referrer stays, yet
                // the callback still receives them.
                if (!referrer.isNullOrBlank()) {
                    StatsUtils.prefs(context).sharedPreferences.edit().putString("install_referer", referrer).apply()
                }
                callback(referrer)
            }

            // Nothing happens here, so this path never invokes the callback.
            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }
}
