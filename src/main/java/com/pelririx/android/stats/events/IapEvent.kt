/*
 * Holds a numeric id and an order id, each defaulted when omitted.
 */
package com.pelririx.android.stats.events

data class IapEvent(
    val id: Int = 0,
    val orderId: String = "",
)
