/*
 * Tests the first launch (language list, onboarding pages, then home), choosing a language from
 * settings, the offline path of the language screen, and the intents the settings rows send.
 * Language and translations come from a server over Retrofit. Each test switches Retrofit
 * callbacks onto the main looper, so answers arrive only when the test idles it. Connectivity is
 * controlled through Robolectric's shadow of ConnectivityManager. After each test b_2.i0 is set
 * back to "en", so a language chosen in one test does not carry into the next.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.b_2;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.LanguagesActivity;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.OnBoardingActivity;
import com.drasaza.imagegenerator.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.RetrofitHolder;
import localization.Localizer;

/**
 * First run (languages, onboarding) and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    static {
        // Runs when the class loads, ahead of the first Application, as the comment on server()
        // explains.
        LocalSettings.pointAtLocalServer();
    }

    // Runs the block above before Robolectric creates the first Application, which reads the URLs.
    @BeforeClass
    public static void server() {
    }

    /**
     * newBuilder copies the current instance's settings, so only the callback executor changes.
     */
    @Before
    public void host() {
        // Retrofit answers on the main thread, as on a device (off Android it uses OkHttp's thread).
        RetrofitHolder.retrofit = RetrofitHolder.getRetrofit().newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    @After
    public void english() {
        // Tests pick row 1, which gives French. Resetting here keeps the offline test's assertion
        // that the value is still "en" independent of test order.
        b_2.i0 = "en";
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Removes and returns the next started intent, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online reports a connected Wi-Fi network; offline reports no active network at all.
        shadowOf(manager).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    // Waits for the language list from the server (and the translations), then taps a row.
    private static void pickLanguage(LanguagesActivity languages, int row) throws InterruptedException {
        // Waits up to 1200 rounds of 50 ms (60 s) for both the adapter and the translations. It
        // ends without failing, so a timeout shows up as a failure at the click below.
        for (int i = 0; i < 1200 && (languages.languageAdapter == null || Localizer.translations == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = languages.findViewById(R.id.rv_languages);
        list.scrollToPosition(row);
        list.measure(0, 0);
        // The list is measured and laid out at 1000×2000 by hand, so that the view holder for the
        // row exists before it is clicked.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void firstRunGoesThroughLanguagesAndOnboardingToHome() throws InterruptedException {
        LanguagesActivity languages = (LanguagesActivity) Start.launch();
        pickLanguage(languages, 1);
        languages.findViewById(R.id.done_language_tv).performClick();
        // Row 1 stores "fr" under language_code in this preferences file.
        assertEquals("fr", RuntimeEnvironment.getApplication().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getString("language_code", ""));
        OnBoardingActivity onBoarding = start(OnBoardingActivity.class, next(languages));
        for (int page = 0; page < 4; page++) {
            ShadowLooper.idleMainLooper();
            // Each page's button lives in the fragment at the pager's current item. The first page
            // uses introNext and the other three use pageNext.
            View pageView = ((Fragment) onBoarding.pagerAdapter.fragments.get(onBoarding.viewPager.getCurrentItem())).requireView();
            pageView.findViewById(page == 0 ? R.id.introNext : R.id.pageNext).performClick();
        }
        // The interstitial after the last page; closing it goes home.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), next(onBoarding).getComponent().getClassName());
        // Finishing onboarding clears isFirstTime, so later launches skip this flow.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).getBoolean("isFirstTime", true));
    }

    @Test
    public void languageChosenInSettingsChangesTheTexts() throws InterruptedException {
        SettingsActivity settings = start(SettingsActivity.class, null);
        settings.findViewById(R.id.settings_language_row).performClick();
        LanguagesActivity languages = start(LanguagesActivity.class, next(settings));
        pickLanguage(languages, 1);
        languages.findViewById(R.id.done_language_tv).performClick();
        assertEquals(MainActivity.class.getName(), next(languages).getComponent().getClassName());
        // A new SettingsActivity is built because the running one keeps the texts it loaded at
        // creation.
        settings = start(SettingsActivity.class, null);
        assertEquals("Paramètres", settings.titleView.getText().toString());
    }

    @Test
    public void withoutNetworkTheRetryViewShowsAndNoLanguageIsApplied() throws InterruptedException {
        setOnline(false);
        LanguagesActivity languages = start(LanguagesActivity.class, null);
        // Without a network, the retry view replaces the list at creation.
        assertEquals(View.VISIBLE, languages.findViewById(R.id.no_net_layout).getVisibility());
        assertEquals(View.GONE, languages.findViewById(R.id.rv_languages).getVisibility());
        setOnline(true);
        languages.findViewById(R.id.retry_btn).performClick();
        // Retrying once online shows the list again without restarting the activity.
        assertEquals(View.VISIBLE, languages.findViewById(R.id.rv_languages).getVisibility());
        pickLanguage(languages, 1);
        // The connection drops before done: the choice is not applied.
        setOnline(false);
        languages.findViewById(R.id.done_language_tv).performClick();
        assertEquals("en", b_2.i0);
        assertNull(next(languages));
        assertEquals(Localizer.getString("no_internet_connection"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsActionsSendTheirIntents() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        settings.findViewById(R.id.settings_share_row).performClick();
        Intent share = next(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text contains the store id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + settings.getPackageName()));
        settings.findViewById(R.id.settings_rate_row).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), next(settings).getDataString());
        settings.findViewById(R.id.settings_more_apps_row).performClick();
        // The more-apps and privacy rows open the addresses stored in b_2.p and b_2.r, compared as
        // strings.
        assertEquals(b_2.p, next(settings).getDataString());
        settings.findViewById(R.id.settings_privacy_row).performClick();
        assertEquals(b_2.r, next(settings).getDataString());
        settings.findViewById(R.id.settings_feedback_row).performClick();
        assertEquals(Intent.ACTION_SENDTO, next(settings).getAction());
        settings.findViewById(R.id.screens_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
