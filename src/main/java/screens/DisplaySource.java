/*
 * Callback-style source: the display is passed to the receiver rather than returned.
 */
package screens;

import playback.DisplayReceiver;

// Hands the current default display to a receiver.
public interface DisplaySource {
    void requestDisplay(DisplayReceiver receiver);
}
