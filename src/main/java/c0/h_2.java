/*
 * When the ad flow ends, takes the FinalActivity from the target FinalResultShareClickListener. It
 * then opens ShareActivity from that activity with the same path extra the activity was started
 * with. onFlowStart does nothing, so nothing happens before the ad.
 */
package c0;

import android.content.Intent;

import com.drasaza.imagegenerator.activity.FinalActivity;
import com.drasaza.imagegenerator.activity.FinalResultShareClickListener;
import com.drasaza.imagegenerator.activity.ShareActivity;

import app.ads.AdFlowListener;

/**
 * An ad callback kept under the name R8 gave it; kind 9: after the final screen's ad, its picture
 * goes on to the share screen.
 */
public final class h_2 implements AdFlowListener {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFlowStart() {
    }

    @Override
    public void onFlowEnd() {
        // target must be a FinalResultShareClickListener whatever kind holds.
        FinalActivity activity = ((FinalResultShareClickListener) target).activity;
        Intent intent = new Intent(activity, ShareActivity.class);
        // Copies the incoming path extra; if it was missing, the share screen receives null.
        intent.putExtra("path", activity.getIntent().getStringExtra("path"));
        activity.startActivity(intent);
    }
}
