// Stand-in for Mintegral MBridgeSDK: keeps the COPPA status it is given.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    public boolean coppaStatus;

    public void setCoppaStatus(Context context, boolean isAgeRestrictedUser) {
        this.coppaStatus = isAgeRestrictedUser;
    }
}
