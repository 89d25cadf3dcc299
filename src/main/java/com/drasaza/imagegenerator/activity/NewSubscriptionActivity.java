/*
 * Sets the localized labels of the subscribe, policy and refund buttons and gives each of them,
 * and back, its own click listener; the only state kept is the Analytics instance fetched in
 * onCreate.
 */
package com.drasaza.imagegenerator.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.drasaza.imagegenerator.R;

import app.ads.Analytics;
import base.BaseActivity;
import localization.Localizer;

/**
 * The newer subscription screen (another version's; nothing opens it): back, policy and refund
 * links, and the subscribe button's hint while no plan is chosen.
 */
public class NewSubscriptionActivity extends BaseActivity {
    public Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_subscription);
        analytics = Analytics.getInstance(this);
        ((TextView) findViewById(R.id.new_subscription_subscribe)).setText(Localizer.translate("subscribe"));
        ((TextView) findViewById(R.id.new_subscription_policy)).setText(Localizer.translate("privacy_policy"));
        ((TextView) findViewById(R.id.new_subscription_refund)).setText(Localizer.translate("cancel_and_refund"));
        findViewById(R.id.new_subscription_back).setOnClickListener(new NewSubscriptionBackClickListener(this));
        // Subscribe is bound to NoPlanSelectedClickListener, and no other listener replaces it
        // anywhere in this activity.
        findViewById(R.id.new_subscription_subscribe).setOnClickListener(new NoPlanSelectedClickListener(this));
        findViewById(R.id.new_subscription_policy).setOnClickListener(new NewSubscriptionPolicyClickListener(this));
        findViewById(R.id.new_subscription_refund).setOnClickListener(new NewSubscriptionRefundClickListener(this));
    }
}
