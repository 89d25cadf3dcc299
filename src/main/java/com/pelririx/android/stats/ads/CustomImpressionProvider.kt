/*
 * Holds a caller-built impression whose fields are all passed in directly.
 */
package com.pelririx.android.stats.ads

import adprovider.DefaultAdSource

data class CustomImpressionProvider(
    override val value: Double,
    override val currency: String,
    override val adFormat: AdFormat = AdFormat.Unknown,
    override val adUnitId: String = "",
    override val precision: String = "",
    override val adSource: String = DefaultAdSource.name,
    override val adPlatform: String = ""
) : AdImpressionProvider() {
    /**
     * Only positive value and non-blank currency are checked; precision, source and platform may
     * stay empty.
     */
    override fun isValid(): Boolean {
        return value > 0.0 && currency.isNotBlank()
    }
}
