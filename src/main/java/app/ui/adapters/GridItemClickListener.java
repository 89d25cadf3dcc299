/*
 * Opens the screen given by b_2.m for a result when a grid item is tapped, after logging an
 * analytics event.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.b_2;
import android.view.View;

import app.ads.Analytics;

public final class GridItemClickListener implements View.OnClickListener {
    public final FaceswapAdapter owner;

    public GridItemClickListener(FaceswapAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The Analytics instance is created once and kept on the adapter, so later taps reuse it.
        if (owner.analytics == null) {
            owner.analytics = Analytics.getInstance(owner.context);
        }
        owner.analytics.logEvent("SUBSCRIPTION", "GRID_ITEM_CLICK");
        Intent intent = b_2.m(owner.context);
        intent.putExtra("activity_result", true);
        ((Activity) owner.context).startActivityForResult(intent, 401);
        ((Activity) owner.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
