/*
 * Final onboarding button handler that starts the main screen with the platform's slide-in-left
 * and slide-out-right animations. It does not finish the onboarding screen, so that screen stays
 * on the back stack.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

public final class OnboardingFinishClickListener implements View.OnClickListener {
    public final OnboardingActivityThree activity;

    public OnboardingFinishClickListener(final OnboardingActivityThree a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final OnboardingActivityThree activity = this.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
