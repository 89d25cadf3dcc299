/*
 * Next button handler on the first onboarding screen. It starts the second onboarding screen with
 * the app's onboarding slide animations and does not finish the current screen.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.view.View;

import com.drasaza.imagegenerator.R;

public final class OnboardingOneNextClickListener implements View.OnClickListener {
    public final OnboardingActivityOne activity;

    public OnboardingOneNextClickListener(final OnboardingActivityOne a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        final OnboardingActivityOne activity = this.activity;
        activity.startActivity(new Intent(activity, OnboardinActivityTwo.class));
        // Called right after startActivity so the custom slide animations replace the default
        // transition for this launch.
        activity.overridePendingTransition(R.anim.onboarding_slide_in, R.anim.onboarding_slide_out);
    }
}
