/*
 * Removes stored purchase and subscription events whose order ids StatsUtils reports as canceled,
 * and sends one Firebase cancel event for each removed id.
 */
package app.stats.tasks

import android.content.Context
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.firebase.FirebaseKey

suspend fun Context.cancelPurchases(
    iaps: List<String>,
    subs: List<String>
) {
    StatsUtils.extractCanceledPurchasesOrderIdSets(this, iaps, subs).apply {
        first.forEach {
            // Null ids are skipped; this@cancelPurchases is needed because inside apply a plain
            // this is the Pair.
            it?.let {
                StatsUtils.deleteIapEvent(this@cancelPurchases, it)
                PelririxStats.sendFirebaseEvent(FirebaseKey.IapCancelled.key)
            }
        }

        second.forEach {
            it?.let {
                StatsUtils.deleteSubEvent(this@cancelPurchases, it)
                PelririxStats.sendFirebaseEvent(FirebaseKey.SubCancelled.key)
            }
        }
    }
}
