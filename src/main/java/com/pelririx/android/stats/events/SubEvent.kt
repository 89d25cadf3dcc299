/*
 * Holds an id, an order id and a renewal count, each defaulted when omitted.
 */
package com.pelririx.android.stats.events

data class SubEvent(
    val id: Int = 0,
    val orderId: String = "",
    val renewCount: Int = 0,
)
