/*
 * Close button handler on the subscription screen. It logs a SUBSCRIPTION/CLOSE event, then runs
 * normal back handling; logging comes first because the screen may finish during the back call.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SubscriptionCloseClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionCloseClickListener(final SubscriptionActivity attributionSystem) {
        activity = attributionSystem;
    }

    @Override
    public void onClick(final View view) {
        final SubscriptionActivity activity = this.activity;
        activity.analytics.logEvent("SUBSCRIPTION", "CLOSE");
        activity.onBackPressed();
    }
}
