/*
 * Declares one callback through which an analytics event, packed in a Bundle, is passed on.
 */
package app.crash.events;

import android.os.Bundle;

/**
 * Hears an analytics event for the crash breadcrumbs.
 */
public interface EventReceiver {
    void logEvent(Bundle bundle);
}
