/*
 * A one-method contract for recording a named analytics event with its parameters and the origin
 * that raised it.
 */
package app.analytics;

import android.os.Bundle;

/**
 * Logs an analytics event from an origin.
 */
public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);
}
