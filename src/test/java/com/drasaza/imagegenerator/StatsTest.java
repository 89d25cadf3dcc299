/*
 * Exercises the stats SDK end to end inside Robolectric. It covers the config exchange at start,
 * the two dispatch workers, the Room store of events, purchases and subscriptions, and the
 * Firebase events the SDK reports. setUp registers a listener that records every Firebase event in
 * fired, then waits until the start's config request reached the server and f_2.b and f_2.c are
 * both false. Tests then check the store through await, the SDK's shared preferences, and the
 * per-name counts decoded into StatsEndpoint.received. Counts are compared with values read before
 * the action, because the server's maps outlive single tests.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.bumptech.glide.f_2;
import com.drasaza.imagegenerator.activity.SplashActivity;
import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.StatsUtils;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.pelririx.android.stats.billing.AndroidBillingClientProvider;
import com.pelririx.android.stats.billing.BillingAction;
import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;
import com.pelririx.android.stats.events.SubEvent;
import com.pelririx.android.stats.exceptions.InitException;
import com.pelririx.android.stats.workers.ConfigDispatchWorker;
import com.pelririx.android.stats.workers.StatsDispatchWorker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import server.StatsEndpoint;
import state.SdkState;

/**
 * The stats SDK's jobs, checked in its Room store, its Firebase callback and what the local stats
 * server decoded.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    /**
     * The number of config requests the server held before this class ran. The config sent at this
     * class's start is the entry at that index.
     */
    private static int configsBefore;

    @BeforeClass
    public static void freshStart() {
        // Robolectric keeps the SDK's statics from earlier test classes; a new process starts anew.
        PelririxStats.sdkState = SdkState.NOT_INITIALISED;
        configsBefore = StatsEndpoint.configs.size();
    }

    /**
     * Maps an event name to its bundle; a later event with the same name replaces the earlier
     * bundle.
     */
    private final Map<String, Bundle> fired = Collections.synchronizedMap(new HashMap<>());
    private Context ctx;

    private void listen() {
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        PelririxStats.INSTANCE.listenToFirebaseEvents((name, bundle) -> {
            fired.put(name, bundle);
            return Unit.INSTANCE;
        });
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        listen();
        // The start's config exchange, and requests of an earlier test, finish first.
        waitFor(() -> StatsEndpoint.configs.size() > configsBefore && !f_2.b && !f_2.c);
        // Cleared after the wait, so events fired by the start or by an earlier test can't satisfy
        // this test's checks.
        fired.clear();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 1200 times at 25 ms, about 30 s, draining the main looper each round so
        // callbacks posted there run. The final assert fails the test if the condition never held.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    // Runs one of the SDK's suspend calls to its end.
    private static Object await(Function1<Continuation<Object>, Object> call) {
        try {
            // runBlocking gives the lambda a continuation, which is passed as the suspend call's
            // last argument. The value the call returns, directly or after resuming, becomes the
            // result.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation<Object>) cont));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int received(String name) {
        synchronized (StatsEndpoint.received) {
            // A name the server never received counts as 0, so the first such event moves the
            // count from 0 to 1.
            return StatsEndpoint.received.getOrDefault(name, 0);
        }
    }

    private boolean isStored(Event event) {
        List<?> stored = (List<?>) await(cont -> StatsUtils.INSTANCE.getEvents(ctx, cont));
        // Stored events are matched to the given one by event id.
        return stored.stream().anyMatch(e -> ((Event) e).getEventId().equals(event.getEventId()));
    }

    private List<?> iaps() {
        return (List<?>) await(cont -> StatsUtils.INSTANCE.getAllIapEvents(ctx, cont));
    }

    private SharedPreferences sdkPrefs() {
        return StatsUtils.INSTANCE.prefs(ctx).getSharedPreferences();
    }

    private ListenableWorker.Result runWorker(boolean config) throws Exception {
        // WorkerParameters are built by hand, so the worker runs directly on a single-thread
        // executor without WorkManager scheduling. The input data is empty, and startWork's future
        // is awaited for up to 10 s.
        java.util.concurrent.Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = config ? new ConfigDispatchWorker(ctx, params) : new StatsDispatchWorker(ctx, params);
        return worker.startWork().get(10, TimeUnit.SECONDS);
    }

    @Test
    public void startSendsTheConfigRequestAndStoresTheAnswer() throws Exception {
        // The first config request recorded after this class began must carry the package name and
        // the two keys that initialise receives.
        assertEquals(SdkState.INITIALISED, PelririxStats.sdkState);
        JSONObject request = StatsEndpoint.configs.get(configsBefore);
        assertEquals(ctx.getPackageName(), request.getString("package"));
        assertEquals("YOUR_PELRIRIX_KEY_1", request.getString("apid"));
        assertEquals("YOUR_PELRIRIX_KEY_2", request.getString("acid"));
        // ConfigResponseHandler keeps numbers as numbers, which the batch size is read as.
        assertEquals(50, sdkPrefs().getInt("log_batch", 0));
        assertTrue(sdkPrefs().getBoolean("first_config_received", false));
        for (String worker : new String[]{"quick_config_dispatch_worker", "quick_stats_dispatch_worker"}) {
            List<WorkInfo> work = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(worker).get();
            assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        }
    }

    @Test
    public void configWorkerSendsTheStoredClientId() throws Exception {
        // A client id must already be stored. The worker's request, the next entry in configs,
        // must carry that same id as cgid.
        assertFalse(StatsUtils.INSTANCE.prefs(ctx).getClientId().isEmpty());
        int before = StatsEndpoint.configs.size();
        assertEquals(ListenableWorker.Result.success(), runWorker(true));
        waitFor(() -> StatsEndpoint.configs.size() == before + 1);
        assertEquals(StatsUtils.INSTANCE.prefs(ctx).getClientId(), StatsEndpoint.configs.get(before).getString("cgid"));
    }

    @Test
    public void configFailureIsReportedAndFreesTheNextRequest() {
        // The URL property points at a local address where the request fails. It is restored in
        // finally even if the wait times out, so later tests reach the server again.
        System.setProperty("pelririx.stats.url", "http://127.0.0.1:9");
        try {
            // The failure must reach the Firebase listener as event_http_failure.
            StatsUtils.INSTANCE.sendConfigRequest(ctx, null, null, null, null);
            waitFor(() -> fired.containsKey("event_http_failure"));
        } finally {
            LocalSettings.pointAtLocalServer();
        }
        // After the failure, f_2.b must return to false, so that the next config request is not
        // held back.
        waitFor(() -> !f_2.b);
    }

    @Test
    public void statsWorkerUploadsStoredEventsAndEmptiesTheStore() throws Exception {
        // A DAU event with no extra data is inserted through the suspend insertEvent, then the
        // stats worker runs. The server count must rise by exactly one and the event must leave
        // the store.
        Event dau = StatsUtils.INSTANCE.makeEvent(InternalEventKey.DAU, null);
        await(cont -> StatsUtils.INSTANCE.insertEvent(ctx, dau, cont));
        int before = received("dau");
        assertEquals(ListenableWorker.Result.success(), runWorker(false));
        waitFor(() -> received("dau") == before + 1);
        waitFor(() -> !isStored(dau));
    }

    @Test
    public void failedUploadKeepsTheEvents() throws Exception {
        Event dau = StatsUtils.INSTANCE.makeEvent(InternalEventKey.DAU, null);
        await(cont -> StatsUtils.INSTANCE.insertEvent(ctx, dau, cont));
        // The event must survive a send that cannot reach the server, then leave the store after
        // the next send to the real one.
        System.setProperty("pelririx.stats.url", "http://127.0.0.1:9");
        try {
            StatsUtils.INSTANCE.sendStatsRequest(ctx);
            waitFor(() -> !f_2.c);
        } finally {
            LocalSettings.pointAtLocalServer();
        }
        assertTrue(isStored(dau));
        StatsUtils.INSTANCE.sendStatsRequest(ctx);
        waitFor(() -> !isStored(dau));
    }

    @Test
    public void retentionEventsFireOncePerMilestone() {
        // Install time is set 8 days back and the last reported day count to 0. The next listener
        // registration must fire av_stats_retention_7, and a second registration must fire
        // nothing, so each milestone is reported once.
        sdkPrefs().edit().putLong("installed_timestamp_seconds", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
                .putInt("daysSinceAppInstallLastReportedValue", 0).commit();
        listen();
        assertTrue(fired.containsKey("av_stats_retention_7"));
        fired.clear();
        listen();
        assertTrue(fired.isEmpty());
    }

    @Test
    public void adViewsAndClicksAreCountedStoredAndUploaded() throws Exception {
        // Counts are preset to 20 views and 4 clicks, so one more of each gives 21 and 5. These
        // numbers appear in the Firebase names av_stats_ad_viewed_21 and av_stats_ad_clicked_5,
        // and the stored view count must read 21.
        sdkPrefs().edit().putLong("ad_view_count", 20).putLong("ad_click_count", 4).commit();
        int views = received("ad_viewed");
        int clicks = received("ad_clicked");
        PelririxStats.INSTANCE.dispatchAdViewedEvent("banner_home");
        PelririxStats.INSTANCE.dispatchAdClickedEvent("banner_home");
        waitFor(() -> received("ad_viewed") == views + 1 && received("ad_clicked") == clicks + 1);
        assertTrue(fired.containsKey("av_stats_ad_viewed_21"));
        assertTrue(fired.containsKey("av_stats_ad_clicked_5"));
        assertEquals(21, sdkPrefs().getLong("ad_view_count", 0));
    }

    @Test
    public void adImpressionRevenueGoesToFirebaseAndTheServer() {
        int before = received("av_ad_impression");
        // The amount 2 500 000 must appear as av_revenue 2.5, that is divided by one million, in
        // the Firebase event named av_ad_impression_5.
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(
                new GoogleAdImpressionProvider(2_500_000L, "USD", AdFormat.Banner.INSTANCE, "banner_home", 3, "admob"));
        waitFor(() -> received("av_ad_impression") == before + 1);
        assertEquals(2.5, fired.get("av_ad_impression_5").getDouble("av_revenue"), 0.0);
        // An unknown precision is stored as an error and sent to no Firebase event.
        waitFor(() -> !f_2.c);
        // fired is cleared only after the first upload has ended, so the emptiness check below
        // sees only what the second impression caused.
        fired.clear();
        int errors = received("av_ad_impression_error");
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(
                new GoogleAdImpressionProvider(2_500_000L, "USD", AdFormat.Banner.INSTANCE, "banner_home", 0, "admob"));
        waitFor(() -> received("av_ad_impression_error") == errors + 1);
        assertTrue(fired.isEmpty());
    }

    @Test
    public void splashSendsFirstHomeScreenOnce() {
        int before = received("first_home_screen");
        // The first splash must send first_home_screen to both the server and Firebase. A second
        // splash, given one second of looper time, must leave the server count unchanged.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> received("first_home_screen") == before + 1);
        assertTrue(fired.containsKey("first_home_screen"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before + 1, received("first_home_screen"));
    }

    @Test
    public void purchasesAndRevenueAreReported() throws Exception {
        int purchases = received("av_in_app_purchase");
        int updates = received("purchases_updated_listener_event");
        int revenue = received("custom_revenue");
        int attribution = received("av_stats_conversion");
        // 4 990 000 in EUR must reach Firebase as value 4.99, divided by one million, as asserted
        // further down. The country DE must be stored as well.
        PelririxStats.INSTANCE.dispatchBillingEvent(new AndroidBillingClientProvider(
                "pro_yearly", "GPA.1", 4_990_000L, "EUR", "DE", BillingAction.Purchase.INSTANCE));
        // One at a time: a stats request made while another is out waits for the next round.
        waitFor(() -> received("av_in_app_purchase") == purchases + 1 && !f_2.c);
        // The purchase JSON reuses the order id of the billing event above and must yield one
        // purchases_updated_listener_event.
        PelririxStats.INSTANCE.reportPurchase("{\"orderId\":\"GPA.1\",\"productId\":\"pro_yearly\"}");
        waitFor(() -> received("purchases_updated_listener_event") == updates + 1 && !f_2.c);
        PelririxStats.INSTANCE.dispatchCustomRevenueEvent("coins", 1.5, "EUR");
        waitFor(() -> received("custom_revenue") == revenue + 1 && !f_2.c);
        Map<String, Object> data = new HashMap<>();
        data.put("campaign", "spring");
        // Attribution data of type APP_OPEN must reach the server as one av_stats_conversion.
        PelririxStats.INSTANCE.dispatchAttributionData(ctx, PelririxStats.AttributionDataType.APP_OPEN, data);
        waitFor(() -> received("av_stats_conversion") == attribution + 1);
        assertEquals(4.99, fired.get("av_in_app_purchase").getDouble("value"), 1e-9);
        // The billing country is kept for the purchase updates that follow.
        assertEquals("DE", sdkPrefs().getString("user_billing_country_code", ""));
        // The custom revenue is fired under its own name, coins, with av_revenue 1.5, alongside
        // av_stats_custom_revenue_occurred.
        assertEquals(1.5, fired.get("coins").getDouble("av_revenue"), 0.0);
        assertTrue(fired.containsKey("av_stats_custom_revenue_occurred"));
    }

    @Test
    public void dispatchRulesRejectBadInput() throws Exception {
        // A name with a space and an unknown currency code must each throw
        // IllegalArgumentException; fail runs only if the call returned normally.
        String[][] bad = {{"bad name", "EUR"}, {"coins", "XYZ"}};
        for (String[] args : bad) {
            try {
                PelririxStats.INSTANCE.dispatchCustomRevenueEvent(args[0], 1.0, args[1]);
                fail(args[0] + " " + args[1]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // With the SDK marked uninitialised, any dispatch must throw InitException. The state is
        // set back to INITIALISED in finally so later tests dispatch normally.
        PelririxStats.sdkState = SdkState.NOT_INITIALISED;
        try {
            PelririxStats.INSTANCE.dispatchAdClickedEvent("banner_home");
            fail();
        } catch (InitException expected) {
        } finally {
            PelririxStats.sdkState = SdkState.INITIALISED;
        }
    }

    @Test
    public void cancellationsAndRenewalsFollowTheOrderIds() throws Exception {
        StatsUtils.INSTANCE.insertIapEventFromOrderId(ctx, "GPA.iap");
        // "GPA.sub..4" must be stored under GPA.sub with renew count 5, one more than the number
        // after the double dot, and must fire av_stats_subscription_renewed_5.
        StatsUtils.INSTANCE.processSubEvent(ctx, "GPA.sub..4");
        waitFor(() -> fired.containsKey("av_stats_subscription_renewed_5"));
        assertEquals(5, ((SubEvent) await(cont -> StatsUtils.INSTANCE.getSubEvent(ctx, "GPA.sub", cont))).getRenewCount());
        waitFor(() -> !iaps().isEmpty());
        // With empty lists of current purchases, the stored IAP and subscription must both count
        // as cancelled. Both cancellation events fire and the IAP store ends empty.
        StatsUtils.INSTANCE.processCanceledPurchases(ctx, new ArrayList<>(), new ArrayList<>());
        waitFor(() -> fired.containsKey("av_stats_iap_purchase_cancelled") && fired.containsKey("av_stats_subscription_cancelled"));
        assertTrue(iaps().isEmpty());
    }

    @Test
    public void launcherStartsTrackersThatFireOncePerDayAndSession() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers the SDK's activity tracker on this test's Application, as a new process does.
        PelririxStats.sdkState = SdkState.NOT_INITIALISED;
        PelririxStats.INSTANCE.initialise(app, "YOUR_PELRIRIX_KEY_1", "YOUR_PELRIRIX_KEY_2");
        long threeDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
        // Both the last DAU and the install time are set three days back, which makes
        // APP_DAU_DAY_2_TO_7 apply. The server must then receive today's DAU plus the two skipped
        // days.
        sdkPrefs().edit().putLong("latest_dau_timestamp", threeDaysAgo).commit();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = threeDaysAgo;
        // Granting POST_NOTIFICATIONS lets the PERMISSION_NOTIFICATION_GRANTED tracker fire.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int daus = received("dau");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String[] trackers = {"FIRST_APP_OPEN", "APP_SESSION", "APP_DAU", "APP_DAU_DAY_2_TO_7",
                "PERMISSION_NOTIFICATION_GRANTED", "APP_SESSION_DURATION", "FIRST_APP_SESSION_DURATION"};
        // Robolectric keeps ProcessLifecycleOwner's activity counts across tests, so the process
        // is brought to the foreground and back here.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        for (int round = 0; round < 2; round++) {
            Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            ShadowLooper.idleMainLooper();
            // After each splash, the process lifecycle is driven through stop, resume and pause.
            // The assert below expects every tracker in round 0 and none in round 1.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            for (String name : trackers) {
                assertEquals(name, round == 0, fired.containsKey(name));
            }
            fired.clear();
        }
        // Today's DAU and the two missed days reach the server.
        waitFor(() -> {
            // A send is made on each poll because one made while another is out waits. Three more
            // dau entries mean all three days arrived.
            StatsUtils.INSTANCE.sendStatsRequest(ctx);
            return received("dau") >= daus + 3;
        });
    }

    @Test
    public void debugPropertyTurnsOnLoggingToTheFile() throws Exception {
        File log = new File(ctx.getFilesDir(), "stats-log.txt");
        // File writing is on, but quiet_event, sent before the debug property is set, must not
        // appear in the log; loud_event, sent after it, must.
        PelririxStats.INSTANCE.enableDebugFileWriting(ctx, true);
        try {
            PelririxStats.INSTANCE.sendFirebaseEvent("quiet_event", null);
            ShadowSystemProperties.override("debug.com.pelririx.android.stats", "true");
            assertTrue(PelririxStats.INSTANCE.isDebug());
            PelririxStats.INSTANCE.sendFirebaseEvent("loud_event", null);
            // read returns an empty string while the file can't be read, so the wait simply tries
            // again.
            waitFor(() -> log.exists() && read(log).contains("firebase event: loud_event"));
            assertFalse(read(log).contains("quiet_event"));
        } finally {
            // Both settings are reset in finally, so later tests neither write the log nor see
            // isDebug as true.
            ShadowSystemProperties.override("debug.com.pelririx.android.stats", "false");
            PelririxStats.INSTANCE.enableDebugFileWriting(ctx, false);
        }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
