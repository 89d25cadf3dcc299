/*
 * Video lifecycle callbacks that override nothing, so every event falls to the base class
 * defaults.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class EmptyVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {

    public EmptyVideoLifecycleCallbacks() {
    }
}
