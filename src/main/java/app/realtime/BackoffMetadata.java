/*
 * Holds the time until which reconnecting waits. It starts at the epoch, which is earlier than any
 * current clock reading.
 */
package app.realtime;

import java.util.Date;

// Until when a realtime client waits before connecting again.
public class BackoffMetadata {
    public Date backoffEndTime = new Date(0);
}
