// Stand-in for the Facebook SDK (not served): the app-events state.
package com.facebook.appevents;

public class l_2 {
    // The install referrer the app events were last sent with.
    public static String c;
}
