/*
 * Subclasses supply the fields of one billing record; isValid is a property here, unlike the
 * isValid() function of AdImpressionProvider.
 */
package com.pelririx.android.stats.billing

/**
 * One purchase or subscription, as handed to PelririxStats.dispatchBillingEvent.
 */
abstract class BillingProvider {
    abstract val productId: String
    abstract val orderId: String
    abstract val currency: String
    abstract val country: String
    abstract val action: BillingAction
    abstract val value: Double
    abstract val isValid: Boolean
}
