/*
 * Runs the first-run onboarding pager and ends the first-run flow. onCreate checks that the
 * inflated onboarding layout has its three required child views, then fills the pager with an
 * intro page and three feature pages. A static flag decides whether those feature pages are video
 * pages or legacy image pages. goToNextStep moves one page at a time. On the last page, or
 * whenever the device is offline, it logs completion, clears the first-time flag and leaves
 * through an ad or straight to the main screen.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.drasaza.imagegenerator.R;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.Analytics;
import base.BaseActivity;
import compat.ColorResources;
import app.fragments.IntroPage;
import app.fragments.OnBoardingLegacyPage;
import app.fragments.VideoFragment;
import localization.Localizer;
import network.NetworkUtils;

public class OnBoardingActivity extends BaseActivity {

    /**
     * Preferences file and key; false is written when onboarding completes, marking the first run
     * as done.
     */
    public final String prefsName = "sharedPrefs";
    public final String firstTimeKey = "isFirstTime";
    public OnBoardingPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public static final int DEFAULT_STEP = 0;
    public Analytics analytics;
    /**
     * Created in onCreate and used by goToNextStep to store the completion flag.
     */
    public SharedPreferences.Editor prefsEditor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        b_2.g(window);
        setContentView(R.layout.on_board_interface);
        prefsEditor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
        window.setStatusBarColor(ColorResources.getColor(this, R.color.transparent));
        // This separate inflation serves only the required-view checks and the insets listener;
        // the pager below is found in the activity's own content view.
        final View onBoardingView = getLayoutInflater().inflate(R.layout.on_boarding, null, false);
        // Tracks the id of the required child view checked last, for the error message.
        int missingId = R.id.content_layout;
        // Checks run in the order content_layout, wrapper_bottom, wrapper_top, and missingId
        // advances before each check. For example, if wrapper_bottom is absent, missingId already
        // holds wrapper_bottom when control falls through to the throw.
        if ((RelativeLayout) onBoardingView.findViewById(R.id.content_layout) != null) {
            missingId = R.id.wrapper_bottom;
            if ((LinearLayout) onBoardingView.findViewById(R.id.wrapper_bottom) != null) {
                missingId = R.id.wrapper_top;
                if ((LinearLayout) onBoardingView.findViewById(R.id.wrapper_top) != null) {
                    // The cast needs the layout's root to be a RelativeLayout; any other root
                    // throws ClassCastException.
                    RelativeLayout onBoardingRoot = (RelativeLayout) onBoardingView;
                    com.facebook.appevents.m_2 insetsListener = new com.facebook.appevents.m_2(9);
                    ViewCompat.setOnApplyWindowInsetsListener(onBoardingRoot, insetsListener);
                    analytics = Analytics.getInstance(this);
                    analytics.setScreenName("ONBOARDING");
                    // fragments gets a fresh list before any page is added, so the page order is
                    // exactly the add order below.
                    OnBoardingPagerAdapter adapter = new OnBoardingPagerAdapter(
                            getSupportFragmentManager(), getLifecycle(), DEFAULT_STEP);
                    adapter.fragments = new ArrayList<>();
                    pagerAdapter = adapter;
                    viewPager = (ViewPager2) findViewById(R.id.viewpager);
                    viewPager.setUserInputEnabled(true);
                    // With four pages, an offscreen limit of 3 keeps every page's fragment alive
                    // at once, so swiping does not recreate pages.
                    viewPager.setOffscreenPageLimit(3);
                    IntroPage introFragment = new IntroPage();
                    pagerAdapter.addFragment(introFragment);
                    // Both branches add three pages after the intro, so the adapter always holds
                    // four pages and goToNextStep treats index 3 as the last.
                    if (b_2.p0) {
                        VideoFragment aiFiltersVideoFragment = VideoFragment.newInstance(R.drawable.ic_onboarding_filters,
                                1, Localizer.getString("ai_filters"),
                                Localizer.getString("ai_filters_description"), b_2.t0);
                        pagerAdapter.addFragment(aiFiltersVideoFragment);
                        VideoFragment enhanceVideoFragment = VideoFragment.newInstance(R.drawable.ic_onboarding_enhance,
                                2, Localizer.getString("enhance"),
                                Localizer.getString("enhance_description"), b_2.s0);
                        pagerAdapter.addFragment(enhanceVideoFragment);
                        VideoFragment restoreVideoFragment = VideoFragment.newInstance(R.drawable.ic_onboarding_restore,
                                3, Localizer.getString("restore"),
                                Localizer.getString("restore_description"), b_2.r0);
                        pagerAdapter.addFragment(restoreVideoFragment);
                    } else {
                        OnBoardingLegacyPage aiFiltersViewPagerFragment = OnBoardingLegacyPage.create(R.drawable.ic_back_color,
                                R.drawable.ic_ai_page_scroller, Localizer.getString("ai_filters"),
                                Localizer.getString("ai_filters_description"));
                        pagerAdapter.addFragment(aiFiltersViewPagerFragment);
                        OnBoardingLegacyPage enhanceViewPagerFragment = OnBoardingLegacyPage.create(R.drawable.ic_enhance_page_bg,
                                R.drawable.ic_enhance_page_scroller, Localizer.getString("enhance"),
                                Localizer.getString("enhance_description"));
                        pagerAdapter.addFragment(enhanceViewPagerFragment);
                        OnBoardingLegacyPage restoreViewPagerFragment = OnBoardingLegacyPage.create(R.drawable.ic_restore_page_bg,
                                R.drawable.ic_restore_page_scroller, Localizer.getString("restore"),
                                Localizer.getString("restore_description"));
                        pagerAdapter.addFragment(restoreViewPagerFragment);
                    }
                    viewPager.setAdapter(pagerAdapter);
                    return;
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns its id into a
        // readable name for the message.
        String resourceName = onBoardingView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void goToNextStep() {
        // With four pages and online: at index 1, current < 3, so the pager moves to 2. At index
        // 3, or at any index while offline, onboarding completes.
        final int count = pagerAdapter.fragments.size();
        final int current = viewPager.getCurrentItem();
        // Logged before moving, so the step name is the page being left.
        analytics.logScreen("OnBoarding", "STEP_" + current);
        if (NetworkUtils.isOnline(this) && current < count - 1) {
            viewPager.setCurrentItem(current + 1);
        } else {
            analytics.logEvent("onboarding_complete");
            // commit writes synchronously, so the flag is stored before the next screen starts.
            prefsEditor.putBoolean(firstTimeKey, false).commit();
            // In ad mode 2, the flow continues through the ad call and its callback object instead
            // of opening the main screen here.
            if (AdManager.adMode == 2) {
                AdManager.showAd(this, new MultiCallbackAdapter(this, 4), "splash");
            } else if (1 == 0 && b_2.b) {
                // Guarded by a constant-false condition; this branch never runs.
                Intent splashIntent = b_2.m(this);
                splashIntent.putExtra("isSplash", true);
                startActivity(splashIntent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            } else {
                openMainActivity();
            }
        }
    }

    public final void openMainActivity() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
        // The transition override follows startActivity so that it applies to this switch, and
        // finish removes onboarding from the back stack.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    /**
     * Left empty and without calling super, so the back key neither closes onboarding nor moves
     * the pager.
     */
    @Override
    public final void onBackPressed() {
    }

}
