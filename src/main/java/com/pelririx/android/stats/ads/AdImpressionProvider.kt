/*
 * Subclasses supply the fields of one ad impression, and isValid reports whether those fields form
 * a usable impression, as the subclass decides.
 */
package com.pelririx.android.stats.ads

/**
 * One ad impression with its revenue, as handed to PelririxStats.dispatchAdImpressionEvent.
 */
abstract class AdImpressionProvider {
    abstract val value: Double
    abstract val currency: String
    abstract val adFormat: AdFormat
    abstract val adUnitId: String
    abstract val precision: String
    abstract val adSource: String
    abstract val adPlatform: String
    abstract fun isValid(): Boolean
}
