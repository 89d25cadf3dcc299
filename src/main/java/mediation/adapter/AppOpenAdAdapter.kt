/*
 * Stub app-open adapter: it passes nulls to its base constructor, reports a null SDK version and
 * does nothing when asked to load.
 */
package mediation.adapter

import adbase.AppOpenAdBase

import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.d_2

class AppOpenAdAdapter protected constructor() : AppOpenAdBase(null, null) {
    override fun getSdkVersion(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    override fun loadAd(ad: d_2?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {
    }
}
