/*
 * Monthly plan button on the subscription screen. It makes the monthly product the selected one,
 * logs the choice and restyles the three plan cards so the monthly card stands apart. It writes
 * the activity's shared selectedProductDetails, selectedProductId and isUpdatingPlan, which the
 * weekly and yearly buttons also write.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SubscriptionMonthlyClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionMonthlyClickListener(final SubscriptionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final SubscriptionActivity activity = this.activity;
        // isUpdatingPlan stays set for the whole update and is cleared only at the end, so a click
        // that arrives while this method still runs returns at once. If any step throws, the flag
        // stays set and later plan clicks return early.
        if (activity.isUpdatingPlan) {
            return;
        }
        activity.isUpdatingPlan = true;
        activity.selectedProductDetails = activity.monthlyProductDetails;
        // The id is set together with the details, so both describe the monthly plan when a
        // purchase reads them.
        activity.selectedProductId = "ft_monthly";
        activity.analytics.logEvent("SUBSCRIPTION", "MONTHLY");
        activity.weeklyPlanLayout.setBackgroundResource(2131230974);
        activity.yearlyPlanLayout.setBackgroundResource(2131230974);
        // The monthly card gets one background resource and the weekly and yearly cards get the
        // other, so exactly one card shows the chosen look.
        activity.monthlyPlanLayout.setBackgroundResource(2131230973);
        activity.updatePlanViews();
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.weeklyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.weeklySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.weeklyPriceText);
        // The monthly texts go through the helper with one resource id, and the weekly and yearly
        // texts go through it with the other, matching the background split above.
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.monthlyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.monthlySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.monthlyPriceText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.yearlyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.yearlySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.yearlyPriceText);
        activity.isUpdatingPlan = false;
    }
}
