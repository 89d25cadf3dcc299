/*
 * Builds a string-derived value only when invoked, with kind choosing the result: kind 0 makes a
 * UriPattern from value, kinds 1 to 3 hand value to outside message builders, kinds 4 to 8 join
 * value into fixed log texts, and any other kind gives the install-referrer text.
 */
package app.stats

import navigation.UriPattern
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.workers.ConfigDispatchWorker

/** Shared no-argument supplier; [kind] selects which value is built from [value]. */
class LazyValueSupplier(val value: String, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return UriPattern(value, null, null)
            }
            1 -> {
                return PelririxStats.firebaseEventLogMessage(value)
            }
            2 -> {
                return ConfigDispatchWorker.requestMessage(value)
            }
            3 -> {
                return ConfigDispatchWorker.responseMessage(value)
            }
            4 -> {
                return "on config response: decompressed and decrypted config response = " + value
            }
            5 -> {
                return "valid cdo clientID retrieved = " + value
            }
            6 -> {
                return "stat request: encrypted and compressed = " + value
            }
            7 -> {
                return "requestAdvertiserId: saved advid is " + value
            }
            8 -> {
                // Kind 8 puts value between a fixed prefix and suffix, so value "X" gives
                // "Permission X not declared in the manifest. Skipping it".
                val sb = StringBuilder("Permission ")
                sb.append(value)
                sb.append(" not declared in the manifest. Skipping it")
                return sb.toString()
            }
            else -> {
                // Any kind outside 0 to 8, negatives included, lands here.
                return "onInstallReferrerSetupFinished: " + value
            }
        }
    }
}
