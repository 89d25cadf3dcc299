/*
 * Yearly plan button on the subscription screen. It makes the yearly product the selected one,
 * logs the choice and restyles the three plan cards so the yearly card stands apart. It shares
 * selectedProductDetails, selectedProductId and isUpdatingPlan with the weekly and monthly
 * buttons, so the last plan tapped decides what is bought.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;

public final class SubscriptionYearlyClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionYearlyClickListener(final SubscriptionActivity a) {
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
        activity.selectedProductDetails = activity.yearlyProductDetails;
        // The id string is kept exactly as written and is set next to the details, so both
        // describe the yearly plan.
        activity.selectedProductId = "ft_yearly_no_trail";
        activity.analytics.logEvent("SUBSCRIPTION", "YEARLY");
        activity.weeklyPlanLayout.setBackgroundResource(2131230974);
        // The yearly card gets one background resource and the weekly and monthly cards get the
        // other, so exactly one card shows the chosen look.
        activity.yearlyPlanLayout.setBackgroundResource(2131230973);
        activity.monthlyPlanLayout.setBackgroundResource(2131230974);
        activity.updatePlanViews();
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.weeklyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.weeklySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.weeklyPriceText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.monthlyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.monthlySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131100741, activity.monthlyPriceText);
        // The yearly texts go through the helper with one resource id, while the weekly and
        // monthly texts above use the other, matching the background split.
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.yearlyTitleText);
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.yearlySubtitleText);
        com.applovin.impl.D0_2.u(activity, 2131099735, activity.yearlyPriceText);
        activity.isUpdatingPlan = false;
    }
}
