/*
 * Initialises app-wide services once per process in onCreate, after super.onCreate: it stores
 * itself as Localizer's static context, starts an async request for a translations JSON, and
 * initialises the platform app, Audience Network ads, the security component and startup hooks. It
 * then initialises the stats SDK with a Firebase event listener and creates the app-open ad
 * manager. It also gives WorkManager a default configuration and, last, turns off StrictMode's
 * file-URI exposure check by reflection.
 */
package com.drasaza.imagegenerator;

import localization.Localizer;

import app.flow.DispatchFunction;

import android.os.AsyncTask;
import android.os.StrictMode;

import androidx.work.Configuration;

import com.pelririx.android.stats.PelririxStats;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.common.internal.Preconditions;

import app.ads.AppOpenAdManager;
import app.ads.AudienceNetworkInitLogger;
import app.ads.RemoteRequestTask;

import components.ComponentKey;
import factories.ProviderFactory;
import plugins.ComponentHandle;
import runtime.StartupHooks;
import security.SecurityComponent;

import java.lang.ref.WeakReference;

import platform.PlatformApp;

import unnamed.BaseApplication;

public class Application extends BaseApplication implements Configuration.Provider {

    public Application() {
        super(0);
    }

    // WorkManager (the stats SDK's workers) starts on demand with this configuration.
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Localizer.context = this;
        AsyncTask task = new RemoteRequestTask(0);
        new WeakReference<>(this);
        // The content host is a setting (system property "content.base") so a run can point it at
        // a local server.
        task.execute(
                new String[]{System.getProperty("content.base", "https://content.example") + "/json/translations_v10.json"});
        PlatformApp.initialize(this);

        // Guarded so initialisation is not requested again when the SDK already reports itself
        // initialised.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AudienceNetworkInitLogger())
                    .initialize();
        }

        SecurityComponent securityComponent = (SecurityComponent) PlatformApp.getInstance().get(SecurityComponent.class);
        ProviderFactory sdkConfig = ProviderFactory.INSTANCE;
        // ensureInitialized is called on the security component's app before it is asked for the
        // ComponentKey entry.
        securityComponent.app.ensureInitialized();
        Preconditions.checkNotNull(sdkConfig);
        ComponentHandle component = (ComponentHandle) securityComponent.app.get(ComponentKey.class);
        // getClass() throws NullPointerException when delegate is null, so this line only checks
        // that it is set.
        securityComponent.delegate.getClass();
        StartupHooks.register();

        PelririxStats.INSTANCE.initialise(this, "YOUR_PELRIRIX_KEY_1", "YOUR_PELRIRIX_KEY_2");
        PelririxStats.INSTANCE.listenToFirebaseEvents(new DispatchFunction(this, 1));
        new AppOpenAdManager(this);
 {
            // Allow file:// URIs to be handed to other apps
            try {
                // The method is looked up reflectively and invoked with a null receiver because it
                // is static; any failure is only printed, so startup carries on.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
