/*
 * Subscribe-button handler for the case where no plan is chosen: it logs a SUBSCRIPTION/SUBSCRIBE
 * analytics event and shows a short toast with the translated please_select_a_subscription_plan
 * text, and it starts no purchase.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;
import android.widget.Toast;

import localization.Localizer;

public final class NoPlanSelectedClickListener implements View.OnClickListener {
    public final NewSubscriptionActivity activity;

    public NoPlanSelectedClickListener(NewSubscriptionActivity newSubscriptionActivity) {
        this.activity = newSubscriptionActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewSubscriptionActivity newSubscriptionActivity = this.activity;
        newSubscriptionActivity.analytics.logEvent("SUBSCRIPTION", "SUBSCRIBE");
        newSubscriptionActivity.getClass();
        Toast.makeText(newSubscriptionActivity, Localizer.translate("please_select_a_subscription_plan"), 0).show();
    }
}
