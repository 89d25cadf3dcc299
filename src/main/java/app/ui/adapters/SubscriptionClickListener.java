/*
 * Handles a tap on HomeAdapter's subscription item: it logs a SUBSCRIPTION event, then starts the
 * activity from the intent b_2.m returns, for a result with request code 401 and a slide
 * transition.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.session.b_2;
import android.view.View;

import app.ads.Analytics;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final HomeAdapter holder;

    public SubscriptionClickListener(HomeAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Analytics is created on the first tap and cached in the adapter's data field, so later
        // taps reuse it; holder.context must be an Activity, since it is cast for the start call.
        if (holder.data == null) {
            holder.data = Analytics.getInstance(holder.context);
        }

        ((Analytics) holder.data).trackEvent("SUBSCRIPTION", "GRID_ITEM_CLICK");

        Intent intent = b_2.m(holder.context);
        intent.putExtra("activity_result", true);
        ((Activity) holder.context).startActivityForResult(intent, 401);
        ((Activity) holder.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
