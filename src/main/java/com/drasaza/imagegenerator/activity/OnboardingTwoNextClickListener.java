/*
 * Next button handler on the second onboarding screen. It starts the third onboarding screen with
 * the app's onboarding slide animations and leaves the current screen on the back stack.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

import com.drasaza.imagegenerator.R;

public final class OnboardingTwoNextClickListener implements View.OnClickListener {
    public final OnboardinActivityTwo activity;

    public OnboardingTwoNextClickListener(final OnboardinActivityTwo a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final OnboardinActivityTwo activity = this.activity;
        activity.startActivity(new Intent(activity, OnboardingActivityThree.class));
        // Called right after startActivity so the custom slide animations apply to this launch
        // rather than the default ones.
        activity.overridePendingTransition(R.anim.onboarding_slide_in, R.anim.onboarding_slide_out);
    }
}
