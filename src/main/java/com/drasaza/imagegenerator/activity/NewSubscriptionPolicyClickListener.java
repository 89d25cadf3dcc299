/*
 * Opens the policy link from the new subscription screen. It logs a SUBSCRIPTION/POLICY event,
 * then fires an ACTION_VIEW intent for a URI parsed from a shared static string.
 */
package com.drasaza.imagegenerator.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import localization.Localizer;

public final class NewSubscriptionPolicyClickListener implements View.OnClickListener {
    public final NewSubscriptionActivity activity;

    public NewSubscriptionPolicyClickListener(final NewSubscriptionActivity attributionSystem) {
        activity = attributionSystem;
    }

    @Override
    public void onClick(final View view) {
        final NewSubscriptionActivity activity = this.activity;
        try {
            activity.analytics.logEvent("SUBSCRIPTION", "POLICY");
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(android.support.v4.media.session.b_2.p)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, Localizer.getString("went_wrong"), 0).show();
        }
    }
}
