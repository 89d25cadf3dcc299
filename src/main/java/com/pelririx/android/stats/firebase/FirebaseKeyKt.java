/*
 * Turns a running count into the analytics keys to fire for it. The three list methods always
 * include the base key and add a milestone key only when the count exactly equals a threshold.
 * Retention events are instead picked from the full retention list by a day window. Subscription
 * renewals yield a single milestone key or null.
 */
package com.pelririx.android.stats.firebase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects the Firebase events relevant to the current count of a particular event type.
 */
public final class FirebaseKeyKt {

    /**
     * Count 5 gives [AdClicked, AdClicked5]; count 6 gives just [AdClicked], since only exact
     * matches at 5, 10, 25 or 50 add a milestone.
     */
    public static final ArrayList<FirebaseKey> getRelevantAdClickedEvents(long adClickedCount) {
        ArrayList<FirebaseKey> events = new ArrayList<>();
        events.add(FirebaseKey.AdClicked.INSTANCE);
        if (adClickedCount == 5)
            events.add(FirebaseKey.AdClicked5.INSTANCE);
        else if (adClickedCount == 10)
            events.add(FirebaseKey.AdClicked10.INSTANCE);
        else if (adClickedCount == 25)
            events.add(FirebaseKey.AdClicked25.INSTANCE);
        else if (adClickedCount == 50)
            events.add(FirebaseKey.AdClicked50.INSTANCE);
        return events;
    }

    /**
     * Milestones are 21, 50 and 200; count 50 yields [AdViewed, AdViewed50], while count 51 yields
     * only [AdViewed].
     */
    public static final ArrayList<FirebaseKey> getRelevantAdViewedEvents(long adViewedCount) {
        ArrayList<FirebaseKey> events = new ArrayList<>();
        events.add(FirebaseKey.AdViewed.INSTANCE);
        if (adViewedCount == 21)
            events.add(FirebaseKey.AdViewed21.INSTANCE);
        else if (adViewedCount == 50)
            events.add(FirebaseKey.AdViewed50.INSTANCE);
        else if (adViewedCount == 200)
            events.add(FirebaseKey.AdViewed200.INSTANCE);
        return events;
    }

    /**
     * Keeps retention events whose trigger day lies from currentRetentionDay + 1 through
     * firstSeenDay inclusive, in the order the full list gives them.
     */
    public static final List<FirebaseKey.AvStatsRetention> getRelevantAvStatsRetentionEvents(final long firstSeenDay,
                                                                                            final int currentRetentionDay) {
        Iterable retentionEvents = FirebaseKey.AdClicked.INSTANCE.getAllAvStatsRetentionEvents();
        Collection result = new ArrayList();

        for (Object element : retentionEvents) {
            FirebaseKey.AvStatsRetention it = (FirebaseKey.AvStatsRetention) element;
            long triggeredOnDay = it.getTriggeredOnDay();
            // With currentRetentionDay 2 and firstSeenDay 7, events triggered on days 3 to 7 pass;
            // days 2 and 8 do not.
            if (currentRetentionDay + 1 <= triggeredOnDay && triggeredOnDay <= firstSeenDay) {
                result.add(element);
            }
        }
        return (List) result;
    }

    /**
     * Thresholds are 5, 10, 20 and 50; count 20 yields [CustomRevenueOccurred,
     * CustomRevenueOccurred20].
     */
    public static final ArrayList<FirebaseKey> getRelevantCustomRevenueOccurredEvents(long customRevenueOccurredCount) {
        ArrayList<FirebaseKey> events = new ArrayList<>();
        events.add(FirebaseKey.CustomRevenueOccurred.INSTANCE);
        if (customRevenueOccurredCount == 5)
            events.add(FirebaseKey.CustomRevenueOccurred5.INSTANCE);
        else if (customRevenueOccurredCount == 10)
            events.add(FirebaseKey.CustomRevenueOccurred10.INSTANCE);
        else if (customRevenueOccurredCount == 20)
            events.add(FirebaseKey.CustomRevenueOccurred20.INSTANCE);
        else if (customRevenueOccurredCount == 50)
            events.add(FirebaseKey.CustomRevenueOccurred50.INSTANCE);
        return events;
    }

    /**
     * Unlike the list methods, returns only the milestone key with no base key; any count other
     * than 5, 10 or 20 gives null, so callers must check.
     */
    public static final FirebaseKey getRelevantSubRenewedEventCount(int subRenewedCount) {
        switch (subRenewedCount) {
            case 5:
                return FirebaseKey.SubRenewed5.INSTANCE;
            case 10:
                return FirebaseKey.SubRenewed10.INSTANCE;
            case 20:
                return FirebaseKey.SubRenewed20.INSTANCE;
            default:
                return null;
        }
    }
}
