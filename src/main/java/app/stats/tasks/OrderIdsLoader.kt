/*
 * Finds stored order ids missing from the given lists. For example, stored IAP ids {A, B, C} with
 * purchaseOrderIds [B] give {A, C}; duplicates collapse, and a null id is never removed.
 */
package app.stats.tasks

import android.content.Context
import com.pelririx.android.stats.StatsUtils

suspend fun Context.loadOrderIds(
    purchaseOrderIds: List<String>,
    subscriptionOrderIds: List<String>
): Pair<Set<String?>, Collection<String?>> {
    val iaps = StatsUtils.getAllIapEvents(this).map { event -> event?.orderId }.toMutableSet().apply {
        removeAll(purchaseOrderIds.toSet())
    }

    val subs = StatsUtils.getAllSubEvents(this).map { event -> event?.orderId }.toMutableSet().apply {
        removeAll(subscriptionOrderIds.toSet())
    }

    return Pair(iaps, subs)
}
