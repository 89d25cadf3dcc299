/*
 * Converts a Google ad revenue report, given in micros with a numeric precision code, into the
 * shared impression shape.
 */
package com.pelririx.android.stats.ads

import adprovider.GoogleAdProvider

data class GoogleAdImpressionProvider(
    private val valueMicros: Long,
    override val currency: String,
    override val adFormat: AdFormat = AdFormat.Unknown,
    override var adUnitId: String = "",
    private val precisionType: Int = 0,
    override val adSource: String = ""
) : AdImpressionProvider() {
    /**
     * Micros to units: 1500000 micros gives 1.5.
     */
    override val value: Double = valueMicros.toDouble() / 1000000

    override val adPlatform = GoogleAdProvider.name

    /**
     * Codes outside 1 to 3, including the default 0, map to "UNKNOWN", which isValid rejects.
     */
    override val precision: String = when(precisionType){
        1 -> "ESTIMATED"
        2 -> "PUBLISHER_PROVIDED"
        3 -> "PRECISE"
        else -> "UNKNOWN"
    }
    override fun isValid(): Boolean {
        return value > 0.0 && currency.isNotBlank() && precision != "UNKNOWN"
    }
}
