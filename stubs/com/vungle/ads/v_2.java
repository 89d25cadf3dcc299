// Stand-in for the Vungle SDK (not served): an ad that a listener hears about.
package com.vungle.ads;

public class v_2 {
    public final String placementId;

    public v_2(String placementId) {
        this.placementId = placementId;
    }
}
