/*
 * Adapts the ad-flow listener to plain navigation. Nothing happens when the flow starts, and when
 * it ends the stored intent is started from the stored activity with a sliding transition.
 */
package runtime;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdFlowListener;

/**
 * Ad-flow callback that opens a screen once the interstitial flow ends (kind 23: the
 * text-to-image result).
 */
public final class ActionCallback implements AdFlowListener {
    public final int kind;
    public final Activity activity;
    public final Intent intent;

    public ActionCallback(int kind, Activity activity, Intent intent) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onFlowStart() {
    }

    @Override
    public void onFlowEnd() {
        activity.startActivity(intent);
        // Must come right after startActivity, because the pending transition applies to the
        // activity change just requested.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
