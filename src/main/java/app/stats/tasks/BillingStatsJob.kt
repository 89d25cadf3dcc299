/*
 * Turns billing results and purchase updates into stored events, and sends the local event cache.
 * sendAdEvent maps a provider's action and validity to an event key, saves the billing country,
 * stores the event and hands the provider to PelririxStats on the main dispatcher.
 * sendPurchaseUpdate reads that country back into its own event. sendCachedEvents reads all stored
 * events as JSON and sends them on the IO dispatcher.
 */
package app.stats.tasks

import android.content.Context
import json.JsonObjectBuilder
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.StatsUtils
import com.pelririx.android.stats.billing.BillingAction
import com.pelririx.android.stats.billing.BillingProvider
import com.pelririx.android.stats.events.InternalEventKey
import com.pelririx.android.stats.logging.StatsLogger
import com.pelririx.android.stats.logging.logd
import com.bumptech.glide.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SdkState

suspend fun Context.sendCachedEvents() {
    val events = StatsUtils.getEvents(this).map { it.asJson() }

    // With nothing cached, the send is skipped entirely, so no request goes out with an empty
    // list.
    if (events.isEmpty()) {
        f_2.c = false
        StatsLogger.isDebugEnabled
        logd { "Started service but there are no pending events: Terminating..." }
        return
    }

    withContext(Dispatchers.IO) {
        // this@sendCachedEvents is needed because inside withContext a plain this is the coroutine
        // scope, not the Context.
        StatsUtils.sendEvents(this@sendCachedEvents, events)
    }
}

suspend fun sendAdEvent(provider: BillingProvider) {
    // Example: a Subscription action with isValid false gives AD_SUBSCRIPTION_ERROR, so invalid
    // results are still recorded, only under the error key.
    val eventKey: InternalEventKey? = when (provider.action) {
        is BillingAction.Purchase -> when (provider.isValid) {
            true -> InternalEventKey.AD_PURCHASE
            false -> InternalEventKey.AD_PURCHASE_ERROR
        }

        is BillingAction.Subscription -> when (provider.isValid) {
            true -> InternalEventKey.AD_SUBSCRIPTION
            false -> InternalEventKey.AD_SUBSCRIPTION_ERROR
        }
    }

    // The billing country is kept for the purchase updates that follow (sendPurchaseUpdate).
    if (provider.country.isNotBlank()) StatsUtils.prefs(PelririxStats.applicationContext).put(provider.country, "user_billing_country_code")
    eventKey?.let {
        val event = StatsUtils.makeEvent(
            it,
            mutableMapOf(
                Pair("product_id", provider.productId),
                Pair("order_id", provider.orderId),
                Pair("value", provider.value),
                Pair("currency", provider.currency),
                Pair("gp-country", provider.country),
                Pair("pelririx_source", "billing_stats_sdk"),
                Pair("pelririx_version", "1.4.0.293-SNAPSHOT"),
            )
        )
        StatsUtils.insertEvent(PelririxStats.applicationContext, event)
    }

    // Unlike the other jobs here, this neither checks the SDK state nor sends the cache; the
    // provider is passed on in every case.
    withContext(Dispatchers.Main) {
        PelririxStats.handleNewBillingProvider(provider)
    }
}

suspend fun sendPurchaseUpdate(purchaseUpdate: JsonObjectBuilder) {
    val event = StatsUtils.makeEvent(
        InternalEventKey.PURCHASE_UPDATE,
        mapOf(
            Pair("billing-sdk", StatsUtils.BILLING_SDK_VERSION),
            Pair(
                "gp-country",
                StatsUtils.prefs(PelririxStats.applicationContext).sharedPreferences
                    .getString("user_billing_country_code", "") ?: ""
            ),
            Pair("purchase-update", purchaseUpdate),
        )
    )

    StatsUtils.insertEvent(PelririxStats.applicationContext, event)

    if (PelririxStats.sdkState != SdkState.INITIALISED) {
        return
    }

    withContext(Dispatchers.Main) {
        PelririxStats.applicationContext.sendCachedEvents()
    }
}
