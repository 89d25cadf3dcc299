/*
 * Adapts an AppLovin impression into the shared impression shape, priced in USD and normalising
 * the network name.
 */
package com.pelririx.android.stats.ads

import adprovider.ApplovinPlatform
import adprovider.ApplovinProvider

data class ApplovinImpressionProvider(
    override val value: Double,
    override var adFormat: AdFormat = AdFormat.Unknown,
    override var adUnitId: String = "",
    override val precision: String = "",
    private var networkName: String = ""
) : AdImpressionProvider() {
    override val currency: String
        get() = "USD"

    /**
     * Computed once at construction, so later changes to networkName do not affect it; a
     * case-insensitive match is replaced by the canonical ApplovinProvider.name spelling.
     */
    override val adSource: String = if(networkName.equals(ApplovinProvider.name,true)) ApplovinProvider.name else networkName

    override val adPlatform: String
        get() = ApplovinPlatform.name

    override fun isValid(): Boolean {
        // Requires positive revenue and a usable precision, rejecting blank precision or the
        // literal "undefined".
        return value > 0.0 && currency.isNotBlank() && precision.isNotBlank() && precision != "undefined"
    }
}
