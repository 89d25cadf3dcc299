// Stand-in for an AppLovin SDK internal (R8 name b_2): a(ad, value) stores the value on the ad and
// returns the ad.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.h5_2;

public class b_2 {
    public static Object a(e_2 ad, h5_2 value) {
        ad.value = value;
        return ad;
    }
}
