/*
 * Holds only the Analytics instance that the queued commands act on.
 */
package app.task;

import app.ads.Analytics;

// A client whose analytics commands MultiTaskRunner kind 0 queues.
public class CommandClient {
    public Analytics analytics;
}
