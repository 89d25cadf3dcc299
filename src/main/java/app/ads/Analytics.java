/*
 * Sends the app's analytics events to Firebase Analytics and, for per-screen instances, resumes a
 * screen once its ad flow ends. Almost every logging overload funnels into the three-argument
 * logEvent, which packs the action, an optional label and the current screen into one Bundle; only
 * trackPaidEvent builds its own. The screen field is shared state: the setScreen family stores it,
 * and every later event from the same instance carries it. The shared instance from getInstance
 * has kind -1, so its onFlowEnd does nothing; screens that need the continuation build their own
 * instance with an activity and a payload.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event log over Firebase Analytics. Built with a kind, it is also the AdFlowListener
 * that continues a screen after its interstitial: 24 starts the result intent of AI processing,
 * 25 shows the removed-objects result.
 */
public final class Analytics implements AdFlowListener {
    /**
     * Created lazily by getInstance and never replaced, so every caller of getInstance shares one
     * screen value.
     */
    private static Analytics instance;

    public final FirebaseAnalytics firebase;
    public final int kind;
    public final Object owner;
    public final Object payload;
    public String screen;
    // The command queue MultiTaskRunner kinds 0 and 26 add to.
    public Object queue;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an activity; payload null and kind -1 fall to the default branch of
            // onFlowEnd.
            instance = new Analytics(context.getApplicationContext(), null, -1);
        }
        return instance;
    }

    /**
     * owner is the context as given; kinds 24 and 25 need it to be the screen's activity, since
     * onFlowEnd casts it.
     */
    public Analytics(Context context, Object payload, int kind) {
        this.firebase = FirebaseAnalytics.getInstance(context);
        this.owner = context;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onFlowStart() {
    }

    @Override
    public void onFlowEnd() {
        // Kind 24 needs owner to be an Activity and payload an Intent; kind 25 needs a
        // RemoveObjectsActivity and a base64 String. Any other pairing throws ClassCastException
        // here.
        switch (kind) {
            case 24: {
                Activity activity = (Activity) owner;
                activity.startActivity((Intent) payload);
                // Called right after startActivity so the slide animation applies to that
                // transition.
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            }
            case 25:
                ((RemoveObjectsActivity) owner).setImageFromBase64((String) payload);
                break;
            default:
                break;
        }
    }

    // Every event is "<category>" with the action and label as parameters.
    public void logEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        // A null label is left out of the Bundle, not stored as null; the empty action from the
        // one-argument overloads is still sent.
        if (label != null) {
            params.putString("label", label);
        }
        // screen stays null until a setScreen call, so events logged before it carry no screen
        // parameter.
        if (screen != null) {
            params.putString("screen", screen);
        }
        firebase.logEvent(category, params);
    }

    public void logEvent(String category, String action) {
        logEvent(category, action, null);
    }

    public void logEvent(String event) {
        logEvent(event, "", null);
    }

    public void trackEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }

    public void trackEvent(String category, String action) {
        logEvent(category, action, null);
    }

    public void logAction(String category, String action) {
        logEvent(category, action, null);
    }

    public void logAction(String action) {
        logEvent(action, "", null);
    }

    public void logStatus(String category, String status) {
        logEvent(category, status, null);
    }

    public void logResultEvent(String category, String status) {
        logEvent(category, status, null);
    }

    public void logCategorySelected(String code, String title) {
        logEvent("CATEGORY_SELECTED", code, title);
    }

    public void logFilterResult(Object filter, String status) {
        // String.valueOf turns a null filter into the label "null" rather than dropping it.
        logEvent("AI_FILTERS", status, String.valueOf(filter));
    }

    public void logResult(int code, String category, String status) {
        // Example: logResult(200, "AI", "ok") logs the event AI_RESULT with action ok and label
        // 200.
        logEvent(category + "_RESULT", status, String.valueOf(code));
    }

    public void logApiResult(int code, String category, String status) {
        logResult(code, category, status);
    }

    public void logAdEvent(String event, String format, String adUnitId) {
        logEvent(event, format, adUnitId);
    }

    public void trackAdImpression(String adUnitId, String format) {
        logEvent("ad_impression", format, adUnitId);
    }

    public void trackError(String event, String message) {
        logEvent(event, "error", message);
    }

    /**
     * Goes straight to Firebase, not through logEvent, so this event never carries the screen
     * parameter; the revenue stays a long in micros.
     */
    public void trackPaidEvent(AdValue value, String adUnitId, String format) {
        Bundle params = new Bundle();
        params.putString("ad_unit", adUnitId);
        params.putString("ad_format", format);
        params.putLong("value_micros", value.getValueMicros());
        params.putString("currency", value.getCurrencyCode());
        params.putInt("precision", value.getPrecisionType());
        firebase.logEvent("ad_paid_event", params);
    }

    public void setScreen(String name) {
        // The screen is stored before logging, so the screen_view event carries the new name both
        // as its action and as its screen.
        this.screen = name;
        logEvent("screen_view", name, null);
    }

    public void setScreenName(String name) {
        setScreen(name);
    }

    public void logScreen(String name) {
        setScreen(name);
    }

    public void logScreenView(String name) {
        setScreen(name);
    }

    public void logScreen(String name, String step) {
        // Same as setScreen, except that the step goes in as the label.
        this.screen = name;
        logEvent("screen_view", name, step);
    }
}
