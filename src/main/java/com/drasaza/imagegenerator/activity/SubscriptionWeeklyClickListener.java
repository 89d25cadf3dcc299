/*
 * Weekly plan button on the subscription screen. It makes the weekly product the selected one,
 * logs the choice and restyles the three plan cards so the weekly card stands apart. It shares
 * selectedProductDetails, selectedProductId and isUpdatingPlan with the monthly and yearly
 * buttons, so the last plan tapped wins.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SubscriptionWeeklyClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionWeeklyClickListener(final SubscriptionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final SubscriptionActivity activity = this.activity;
        // The flag is set for the whole update and cleared only at the end, so a click that
        // arrives while this method still runs returns at once. If any step throws, the flag stays
        // set and later plan clicks return early.
        if (activity.isUpdatingPlan) {
            return;
        }
        activity.isUpdatingPlan = true;
        activity.selectedProductDetails = activity.weeklyProductDetails;
        // The id is set next to the details, so both describe the weekly plan when a purchase
        // reads them.
        activity.selectedProductId = "ft_weekly";
        activity.analytics.logEvent("SUBSCRIPTION", "WEEKLY");
        // The weekly card gets one background resource and the yearly and monthly cards get the
        // other, so exactly one card shows the chosen look.
        activity.weeklyPlanLayout.setBackgroundResource(2131230973);
        activity.yearlyPlanLayout.setBackgroundResource(2131230974);
        activity.monthlyPlanLayout.setBackgroundResource(2131230974);
        activity.updatePlanViews();
        // The weekly texts go through the helper with one resource id, and the monthly and yearly
        // texts with the other, matching the background split above.
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.weeklyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.weeklySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.weeklyPriceText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.monthlyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.monthlySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.monthlyPriceText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.yearlyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.yearlySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.yearlyPriceText);
        activity.isUpdatingPlan = false;
    }
}
