/*
 * Defines the fixed set of ad format labels, each carrying the string name used for reporting.
 */
package com.pelririx.android.stats.ads

sealed class AdFormat(val name: String) {
    object Banner : AdFormat("banner")
    object Native : AdFormat("native")
    object Interstitial : AdFormat("interstitial")
    object Rewarded : AdFormat("rewarded")
    object AppOpenAds: AdFormat("app_open_ad")
    object InStream: AdFormat("in_stream")
    object Unknown: AdFormat("unknown")
    /**
     * Custom takes any caller-supplied name, so it can repeat a fixed format's label.
     */
    class Custom(name:String) : AdFormat(name)
}
