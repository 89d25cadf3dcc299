// Stand-in for the Google Mobile Ads Mintegral mediation adapter: its log tag and SDK instance.
package com.google.ads.mediation.mintegral;

import com.mbridge.msdk.MBridgeSDK;

public class MintegralMediationAdapter {
    public static final String TAG = "MintegralMediationAdapter";
    public static MBridgeSDK c = new MBridgeSDK();
}
