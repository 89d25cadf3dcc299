/*
 * Callback that takes the event's parameters first and its name second.
 */
package eventlog;

import android.os.Bundle;

// Hears one analytics event with its parameters.
public interface EventReceiver {
    void onEvent(Bundle params, String name);
}
