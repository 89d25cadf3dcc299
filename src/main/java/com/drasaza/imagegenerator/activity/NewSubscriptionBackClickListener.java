/*
 * Click handler that sends a tap on the new subscription screen's back control into that screen's
 * normal back handling.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class NewSubscriptionBackClickListener implements View.OnClickListener {
    public final NewSubscriptionActivity activity;

    public NewSubscriptionBackClickListener(final NewSubscriptionActivity attributionSystem) {
        activity = attributionSystem;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackPressed();
    }
}
