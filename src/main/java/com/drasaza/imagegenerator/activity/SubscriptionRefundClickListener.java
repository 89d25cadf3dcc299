/*
 * Opens the cancel-and-refund link from the subscription screen. It logs a
 * SUBSCRIPTION/CANCEL_AND_REFUND event, then fires an ACTION_VIEW intent for a URI parsed from a
 * shared static string.
 */
package com.drasaza.imagegenerator.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import localization.Localizer;

public final class SubscriptionRefundClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionRefundClickListener(final SubscriptionActivity attributionSystem) {
        activity = attributionSystem;
    }

    @Override
    public void onClick(final View view) {
        final SubscriptionActivity activity = this.activity;
        try {
            activity.analytics.logEvent("SUBSCRIPTION", "CANCEL_AND_REFUND");
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(android.support.v4.media.session.b_2.q_2)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, Localizer.getString("went_wrong"), 0).show();
        }
    }
}
