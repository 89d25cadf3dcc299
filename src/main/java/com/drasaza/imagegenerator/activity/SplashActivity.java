/*
 * Launch runs in a fixed order: onCreate marks splashState 1 and asks the consent SDK for an
 * update, whose success listener is initApp, which hands startup over to SplashBillingListener.
 * The three static open methods are the exits, and each goes through route, which marks
 * splashState 2, starts the next screen and finishes the splash. Fields such as the prefs editor,
 * the billing clients and the ad flags are public and are not assigned in this class.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.drasaza.imagegenerator.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.dispatch.ActionDispatcher;

/**
 * The launcher: gathers consent, then runs startup (SplashBillingListener.initApp) and routes on
 * when the splash timer ends.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so it reads the same across instances: 1 once a splash has been created, 2 once it
     * has routed onward.
     */
    public static int splashState;

    public final String prefsName = "sharedPrefs";
    // True until onboarding is finished: the first run starts with the setup screens.
    public final String showIntroKey = "isFirstTime";
    public SharedPreferences.Editor prefsEditor;
    public boolean showIntro;
    public boolean adsReady;
    public Object adConfig;
    public BillingClient billingClient;
    public BillingClient connectedClient;
    public ConsentHolder consentHolder;

    /** The consent state that decides whether ads may be requested. */
    public static final class ConsentHolder {
        public final ConsentInformation consentInfo;

        public ConsentHolder(ConsentInformation consentInfo) {
            this.consentInfo = consentInfo;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashState = 1;
        consentHolder = new ConsentHolder(UserMessagingPlatform.getConsentInformation(this));
        // The success path is initApp; failures go to ActionDispatcher with mode 0.
        consentHolder.consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                this::initApp, new ActionDispatcher(this, 0));
    }

    // Startup goes on whether the consent update succeeded or failed.
    public void initApp() {
        new SplashBillingListener(this).initApp();
    }

    // First run: the setup screens, starting with the language picker.
    public static void openHome(SplashActivity activity) {
        Intent intent = new Intent(activity, LanguagesActivity.class);
        intent.putExtra("isSplash", true);
        route(activity, intent);
    }

    public static void openSetup(SplashActivity activity) {
        route(activity, new Intent(activity, MainActivity.class));
    }

    public static void openIntro(SplashActivity activity) {
        route(activity, new Intent(activity, OnBoardingActivity.class));
    }

    private static void route(SplashActivity activity, Intent intent) {
        splashState = 2;
        activity.startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        activity.finish();
    }
}
