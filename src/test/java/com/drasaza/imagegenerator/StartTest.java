/*
 * Checks what a cold start does: the Application's onCreate wiring, and the route from the
 * launcher through the splash to the language picker or to home. It also checks the stats events
 * uploaded once the process is in the foreground, and the translations downloaded at start. Each
 * test acts as a fresh process: the static block points the app at the local server before the
 * Application exists, and endProcess resets the stats SDK's state afterwards. received reads the
 * server's event map under that map's own lock.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.b_2;

import com.drasaza.imagegenerator.activity.LanguagesActivity;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.SplashActivity;
import com.pelririx.android.stats.PelririxStats;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import localization.Localizer;
import platform.PlatformApp;
import security.SecurityComponent;
import server.StatsEndpoint;
import state.SdkState;

/**
 * The program's start: Application.onCreate, the launcher, the splash routing and the
 * translations it downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    // Robolectric keeps the stats SDK's state from one test's Application to the next; each test
    // starts as a new process.
    @After
    public void endProcess() {
        PelririxStats.sdkState = SdkState.NOT_INITIALISED;
    }

    /**
     * Builds and shows the splash directly and lets three seconds of looper time pass so its
     * routing runs. It returns the intent the splash started, or null if it started none.
     */
    private static Intent routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesFromLauncherToTheLanguagePicker() throws InterruptedException {
        // After onCreate, SecurityComponent must be registered with PlatformApp, and Localizer
        // must hold this Application as its context.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertNotNull(PlatformApp.getInstance().get(SecurityComponent.class));
        assertEquals(RuntimeEnvironment.getApplication(), Localizer.context);
        Activity shown = Start.launch();
        assertTrue(shown instanceof LanguagesActivity);
        assertTrue(shown.getIntent().getBooleanExtra("isSplash", false));
        // The process came to the foreground: the stats trackers stored the day's and the session's
        // events, which the SDK's upload took from its store to the stats server.
        for (int i = 0; i < 600 && !(received("app_dau") && received("app_session")); i++) {
            // Runs at most 600 rounds of 25 ms, about 15 s. Each round drains the main looper so
            // the upload's callbacks posted there can run.
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(StatsEndpoint.received.toString(), received("app_dau") && received("app_session"));
    }

    private static boolean received(String event) {
        synchronized (StatsEndpoint.received) {
            return StatsEndpoint.received.containsKey(event);
        }
    }

    @Test
    public void laterRunGoesHome() {
        // With isFirstTime stored as false before the splash starts, the splash must take the
        // returning-user route to MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit().putBoolean("isFirstTime", false).commit();
        Intent next = routeFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void downloadedTranslationsFollowTheChosenLanguage() throws InterruptedException {
        // Translations arrive in the background; this waits up to 600 × 50 ms, about 30 s,
        // draining the looper each round.
        for (int i = 0; i < 600 && Localizer.translations == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        b_2.i0 = "fr";
        assertEquals("Compris", Localizer.translate("got_it"));
        // A key the chosen language lacks falls back to English, then to the key itself.
        assertEquals("Draw to splash", Localizer.getString("draw_to_splash"));
        assertEquals("no_such_key", Localizer.get("no_such_key"));
        // Set back to "en" at the end, since statics outlive a single test in this JVM.
        b_2.i0 = "en";
    }
}
