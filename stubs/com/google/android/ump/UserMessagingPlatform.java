// Stand-in for Google's User Messaging Platform (not served): see ConsentInformation.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    private static ConsentInformation info;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) {
            info = new ConsentInformation() {
                private boolean updated;

                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                    // Success is reported at once, failure never, and canRequestAds turns true
                    // whatever the consent, unlike the UMP SDK, which first asks its servers and
                    // may fail.
                    updated = true;
                    onSuccess.onConsentInfoUpdateSuccess();
                }

                @Override
                public boolean canRequestAds() {
                    return updated;
                }

                @Override
                public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                    return updated ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
                }
            };
        }
        return info;
    }
}
