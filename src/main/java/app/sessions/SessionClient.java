/*
 * Holds the Analytics instance whose commands are queued; it is null until assigned.
 */
package app.sessions;

import app.ads.Analytics;

// A session client whose analytics commands MultiTaskRunner kind 26 queues.
public class SessionClient {
    public Analytics analytics;
}
