/*
 * Carries one billing record's product, order, action and price, exposing the price in whole
 * currency units and counting it valid only when non-negative with a known ISO 4217 currency code.
 */
package com.pelririx.android.stats.billing

import java.util.Currency

data class AndroidBillingClientProvider(
    override val productId: String,
    override val orderId: String,
    private val valueMicros: Long,
    override val currency: String,
    override val country: String = "",
    override val action: BillingAction,
) : BillingProvider() {

    // Price in whole currency units, converted from micros
    override val value: Double = valueMicros / 1000000.0

    /**
     * Unknown codes make Currency.getInstance throw, which becomes false; 2500000 micros in USD
     * gives 2.5, valid.
     */
    override val isValid: Boolean
        get() = value >= 0 && (try {
            Currency.getInstance(currency)
            true
        }catch (e: IllegalArgumentException){
            false
        })
}
