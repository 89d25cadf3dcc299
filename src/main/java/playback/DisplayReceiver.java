/*
 * Callback receiving an android.view.Display through its single onDisplay method.
 */
package playback;

import android.view.Display;

public interface DisplayReceiver {
    void onDisplay(Display display);
}
