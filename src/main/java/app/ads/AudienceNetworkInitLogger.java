/*
 * Logs the message from the Audience Network SDK's initialization result under the
 * FBAudienceNetwork tag.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public final class AudienceNetworkInitLogger implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
