/*
 * Inflates the shared onboarding step layout and sets its next button's listener; the three step
 * activities differ only in that listener.
 */
package com.drasaza.imagegenerator.activity;

import android.os.Bundle;

import com.drasaza.imagegenerator.R;

import base.BaseActivity;

/**
 * The second step of the older three-step onboarding (another version's; nothing opens it).
 */
public class OnboardinActivityTwo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_step);
        // Step two's next goes through OnboardingTwoNextClickListener.
        findViewById(R.id.onboarding_step_next).setOnClickListener(new OnboardingTwoNextClickListener(this));
    }
}
