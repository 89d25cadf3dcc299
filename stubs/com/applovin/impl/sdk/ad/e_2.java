// Stand-in for an AppLovin SDK internal ad (R8 name e_2): keeps the value it was given.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.h5_2;

public class e_2 {
    public h5_2 value;
}
