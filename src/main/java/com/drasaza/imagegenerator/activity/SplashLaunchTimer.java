/*
 * A CountDownTimer with two modes chosen by its constructor. Built from a SplashActivity, it runs
 * for 2000 ms. When it finishes, it updates launch bookkeeping in a hard-coded preferences file
 * (first and last launch date, and a count of days on which the app was opened), then routes the
 * splash screen to MainActivity, openHome or openSetup. Built with a duration and a TimerListener,
 * it ticks every second and only forwards onFinish to that listener.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import android.support.v4.media.session.b_2;
import app.task.DispatchTask;
import app.ads.AdManager;
import network.NetworkUtils;
import timer.TimerListener;
import utils.ActivityUtils;

public final class SplashLaunchTimer extends CountDownTimer {
    /**
     * 0 means target is a SplashActivity and 1 means it is a TimerListener; onFinish casts target
     * according to this value, so each constructor sets the two together.
     */
    public final int variant;
    public final Object target;

    public SplashLaunchTimer(long millisInFuture, TimerListener timerListener) {
        super(millisInFuture, 1000L);
        this.variant = 1;
        this.target = timerListener;
    }

    private final void delayFinish(long j10) {
    }

    private final void delayStep(long j10) {
    }

    public SplashLaunchTimer(SplashActivity splashActivity) {
        super(2000L, 1000L);
        this.variant = 0;
        this.target = splashActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.variant) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The first launch date is written once, when the key is missing or empty, and is
                // never overwritten afterwards.
                if (splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getString("FIRST_LAUNCH_DATE", "").isEmpty()) {
                    String todayDate = b_2.k();
                    SharedPreferences.Editor edit = splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
                    edit.putString("FIRST_LAUNCH_DATE", todayDate);
                    edit.apply();
                }
                String string = splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getString("LAST_LAUNCH_DATE", "");
                // The last launch date and the open-day count are updated when b_2.J is set, when
                // no date is stored yet, or when the stored string differs, ignoring case, from
                // what b_2.k returns. If the stored value equals b_2.k() and b_2.J is false, this
                // block is skipped and app_open_days keeps its value.
                if (b_2.J || string.isEmpty() || !string.equalsIgnoreCase(b_2.k())) {
                    String todayDate2 = b_2.k();
                    SharedPreferences.Editor edit2 = splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
                    edit2.putString("LAST_LAUNCH_DATE", todayDate2);
                    edit2.apply();
                    ActivityUtils.updateLaunchState(splashActivity);
                    SharedPreferences.Editor edit3 = splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
                    splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
                    // app_open_days reads as 0 when absent, so the first counted launch stores 1.
                    edit3.putInt("app_open_days", splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getInt("app_open_days", 0) + 1);
                    edit3.apply();
                }
                splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
                int i10 = splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getInt("app_open_days", 0);
                if (!b_2.J) {
                    int i11 = b_2.I;
                    // When b_2.J is false and b_2.I is non-zero, an open-day count above b_2.I
                    // resets b_2.F to 0. For example, with b_2.I = 3 the reset first happens when
                    // app_open_days reaches 4; with b_2.I = 0 it never happens.
                    if (i11 != 0 && i10 > i11) {
                        b_2.F = 0;
                        ActivityUtils.updateLaunchState(splashActivity);
                    }
                }
                if (b_2.H == 2) {
                    b_2.G = ActivityUtils.loadLaunchValue(splashActivity);
                }
                // A launch with notification_clicked set to true forwards all extras to
                // MainActivity and finishes the splash screen. A non-empty module extra also
                // forwards to MainActivity and adds notification_clicked, but this path does not
                // call finish.
                if (splashActivity.getIntent() != null) {
                    if (splashActivity.getIntent().getBooleanExtra("notification_clicked", false)) {
                        Intent intent = new Intent(splashActivity, MainActivity.class);
                        intent.putExtras(splashActivity.getIntent());
                        splashActivity.startActivity(intent);
                        splashActivity.finish();
                        return;
                    }
                    String module = splashActivity.getIntent().getStringExtra("module");
                    if (module != null && !module.equalsIgnoreCase("")) {
                        Intent intent2 = new Intent(splashActivity, MainActivity.class);
                        intent2.putExtra("notification_clicked", true);
                        intent2.putExtras(splashActivity.getIntent());
                        splashActivity.startActivity(intent2);
                        return;
                    }
                }
                if (1 != 0) {
                    // Reaching openHome needs both an available network and showIntro set to true;
                    // if either is missing, openSetup is called instead.
                    if (NetworkUtils.isNetworkAvailable(splashActivity) && splashActivity.showIntro) {
                        SplashActivity.openHome(splashActivity);
                        return;
                    } else {
                        SplashActivity.openSetup(splashActivity);
                        return;
                    }
                } else {
                    AdManager.load(splashActivity.adConfig, splashActivity);
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(this, 9), b_2.j0 * 1000L);
                    return;
                }
            // In TimerListener mode the finish is only forwarded to the listener given at
            // construction.
            default:
                ((TimerListener) this.target).onFinish();
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // No mode does any work per tick; only the finish matters.
        switch (this.variant) {
            default:
                return;
        }
    }
}
