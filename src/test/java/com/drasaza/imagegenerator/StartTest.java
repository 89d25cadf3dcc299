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
import com.pelririx.android.stats.StatsUtils;
import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import localization.Localizer;
import platform.PlatformApp;
import security.SecurityComponent;

/**
 * The program's start: Application.onCreate, the launcher, the splash routing and the
 * translations it downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    private static Intent routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesFromLauncherToTheLanguagePicker() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertNotNull(PlatformApp.getInstance().get(SecurityComponent.class));
        assertEquals(RuntimeEnvironment.getApplication(), Localizer.context);
        Activity shown = Start.launch();
        assertTrue(shown instanceof LanguagesActivity);
        assertTrue(shown.getIntent().getBooleanExtra("isSplash", false));
        // The process came to the foreground: the stats trackers stored the day's and the session's events.
        for (int i = 0; i < 600 && !storedEvents().containsAll(Arrays.asList(InternalEventKey.APP_DAU, InternalEventKey.APP_SESSION)); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(storedEvents().toString(), storedEvents().containsAll(Arrays.asList(InternalEventKey.APP_DAU, InternalEventKey.APP_SESSION)));
    }

    // The names of the events in the stats SDK's Room store.
    @SuppressWarnings("unchecked")
    private static List<InternalEventKey> storedEvents() {
        try {
            List<Event> stored = (List<Event>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> StatsUtils.INSTANCE.getEvents(RuntimeEnvironment.getApplication(), (Continuation<Object>) cont));
            return stored.stream().map(Event::getName).collect(Collectors.toList());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void laterRunGoesHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit().putBoolean("isFirstTime", false).commit();
        Intent next = routeFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void downloadedTranslationsFollowTheChosenLanguage() throws InterruptedException {
        for (int i = 0; i < 600 && Localizer.translations == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        b_2.i0 = "fr";
        assertEquals("Compris", Localizer.translate("got_it"));
        // A key the chosen language lacks falls back to English, then to the key itself.
        assertEquals("Draw to splash", Localizer.getString("draw_to_splash"));
        assertEquals("no_such_key", Localizer.get("no_such_key"));
        b_2.i0 = "en";
    }
}
