/*
 * Builds the settings screen. It logs the screen view, loads a native ad into its container,
 * attaches a click listener to each settings row, and fills the row labels with Localizer strings.
 * Coming back from request 101 with RESULT_OK hides two views, one of them the card that onCreate
 * also hides.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.Analytics;
import base.BaseActivity;
import localization.Localizer;

import com.google.android.material.card.MaterialCardView;

public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public TextView titleView;
    public boolean pendingRefresh = false;
    public boolean pendingUpdate = false;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request 101 with RESULT_OK (-1) changes anything; other results are ignored.
        if (i == 101 && i2 == -1) {
            findViewById(2131362965).setVisibility(View.GONE);
            findViewById(2131361871).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.support.v4.media.session.b_2.g(this.getWindow());
        this.setContentView(2131558451);
        this.getSharedPreferences("sharedPrefs", 0).edit();
        this.titleView = findViewById(2131363285);

        Analytics.getInstance(this).logScreen("SETTINGS");
        // The ad is placed in the container found in this layout, using the layout resource given
        // as the third argument.
        AdManager.loadNativeAd(this, (ViewGroup) findViewById(2131362841), 2131558460);
        MaterialCardView add_face_mv = findViewById(2131362965);
        boolean hideCard = true;

        if (hideCard) {
            add_face_mv.setVisibility(View.GONE);
        } else {
            add_face_mv.setVisibility(View.VISIBLE);
        }
        add_face_mv.setOnClickListener(new SettingsResultListener(this));

        findViewById(2131362491).setOnClickListener(new SettingsBackListener(this));

        findViewById(2131362528).setOnClickListener(new SettingsClickListener(this));

        // Three rows share SettingsShareRateListener, told apart by 0, 1 and 2; each other row has
        // its own listener class.
        findViewById(2131362530).setOnClickListener(new SettingsShareRateListener(this, 0));

        findViewById(2131362522).setOnClickListener(new OpenLanguagesClickListener(this));

        findViewById(2131362527).setOnClickListener(new SettingsShareRateListener(this, 1));

        findViewById(2131362526).setOnClickListener(new SettingsShareRateListener(this, 2));

        findViewById(2131362524).setOnClickListener(new OpenUrlClickListener(this));

        // Labels come from Localizer keys set in code at creation, not from the layout's own text.
        this.titleView.setText(Localizer.getString("settings"));


        TextView languageButton = this.findViewById(2131363365);
        languageButton.setText(Localizer.getString("language"));


        TextView shareButton = this.findViewById(2131363345);
        shareButton.setText(Localizer.getString("share_with_friends"));


        TextView rateUsButton2 = this.findViewById(2131363341);
        rateUsButton2.setText(Localizer.getString("rate_us"));


        TextView moreAppsFromUsButton2 = this.findViewById(2131363338);
        moreAppsFromUsButton2.setText(Localizer.getString("more_apps_from_us"));

        TextView privacyPolicy = this.findViewById(2131363339);
        privacyPolicy.setText(Localizer.getString("privacy_policy"));

        TextView feedback_or_suggestions = this.findViewById(2131363342);
        feedback_or_suggestions.setText(Localizer.getString("feedback_or_suggestions"));

        TextView unlock_unlimited_access = this.findViewById(2131363371);
        unlock_unlimited_access.setText(Localizer.getString("unlock_unlimited_accss"));
    }

}
