/*
 * Stub banner adapter built with null base arguments; loadBannerAd ignores its view and
 * configuration.
 */
package mediation.adapter

import adbase.BannerAdBase

import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.vungle.ads.B0_2

class BannerAdAdapter protected constructor() : BannerAdBase(null, null) {
    override fun loadBannerAd(bannerAdView: B0_2, mediationBannerAdConfiguration: MediationBannerAdConfiguration) {
    }
}
