/*
 * Runnable that writes a price string into one of the subscription screen's three price views:
 * index 0 is weekly, 1 is monthly, and any other value is yearly.
 */
package com.drasaza.imagegenerator.activity;

public final class SubscriptionTextUpdater implements Runnable {
    public final int viewIndex;
    public final SubscriptionActivity activity;
    public final String text;

    public SubscriptionTextUpdater(final SubscriptionActivity subscriptionActivity, final String s, final int viewIndex) {
        this.viewIndex = viewIndex;
        activity = subscriptionActivity;
        text = s;
    }

    @Override
    public final void run() {
        // Out-of-range indexes such as 5 or -1 go to the yearly view instead of failing. Android
        // views must be updated on the main thread, so whoever runs this must run it there.
        switch (this.viewIndex) {
            case 0: {
                activity.weeklyPriceText.setText(text);
                return;
            }
            case 1: {
                activity.monthlyPriceText.setText(text);
                return;
            }
            default: {
                activity.yearlyPriceText.setText(text);
                return;
            }
        }
    }
}
