/*
 * A QueuedCommand that keeps the Analytics instance it acts on.
 */
package app.command;

import app.ads.Analytics;

// A queued command for an Analytics instance.
public class AnalyticsCommand extends QueuedCommand {
    public final Analytics analytics;

    public AnalyticsCommand(Analytics analytics) {
        this.analytics = analytics;
    }
}
