/*
 * Starts the app under Robolectric the way a launcher tap would. It resolves the package's
 * launcher activity, creates the manifest's content providers, starts that activity, and then
 * follows each activity it starts in turn. launch runs the loop, while createProviders and start
 * do the system's part for each step. run is the test entry and prints the Application class
 * first. The static block points the app at the local server before Robolectric builds the
 * Application.
 */
package com.drasaza.imagegenerator;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The program's start under Robolectric (the README's start command): the local stand-in server
 * runs, Robolectric creates the Application, the launcher activity from the manifest is started,
 * and each screen it routes to is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static {
        LocalSettings.pointAtLocalServer();
    }

    /** Starts the launcher and follows the screens it opens; returns the last one. */
    public static Activity launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is limited to this app's package, so resolveActivity must find the
        // manifest's own launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Intent intent = main.setClassName(app, launcher.activityInfo.name);
        // Providers are created before the first activity, so that its onCreate can already query
        // them.
        createProviders(app);
        Activity screen = null;
        // At most three screens are followed, and the loop also stops when no screen started
        // another. getNextStartedActivity removes the intent it returns, so each hop takes a new
        // one.
        for (int hop = 0; intent != null && hop < 3; hop++) {
            screen = start(intent);
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // Three seconds of looper time let delayed routing, such as a splash timer, post its
            // startActivity before the next intent is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        return screen;
    }

    /** The system's part at a process start: the manifest's content providers are created. */
    @SuppressWarnings("unchecked")
    static void createProviders(android.app.Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component; its class is loaded by name. setup
            // drives the activity through create, start and resume and makes it visible.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        launch();
    }
}
