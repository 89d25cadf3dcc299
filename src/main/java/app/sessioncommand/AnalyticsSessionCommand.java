/*
 * A SessionCommand that also carries the Analytics instance it was made for, fixed at
 * construction.
 */
package app.sessioncommand;

import app.ads.Analytics;

// A session command for an Analytics instance.
public class AnalyticsSessionCommand extends SessionCommand {
    public final Analytics analytics;

    public AnalyticsSessionCommand(Analytics analytics) {
        this.analytics = analytics;
    }
}
