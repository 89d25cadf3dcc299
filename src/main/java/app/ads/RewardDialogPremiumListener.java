/*
 * Premium button handler for the reward dialog. With a connection, it logs an AI_PROCESSING
 * REWARD_DIALOG_PREMIUM event, closes the dialog, marks it hidden on the callback and calls
 * onPremium. Offline, it leaves everything as it is and shows a localized no-connection toast.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import listeners.RewardDialogCallback;

import localization.Localizer;

import network.NetworkUtils;

public final class RewardDialogPremiumListener implements View.OnClickListener {
    public final Activity activity;
    public final Analytics analytics;
    public final Dialog dialog;
    public final RewardDialogCallback rewardCallback;

    public RewardDialogPremiumListener(Activity activity, Dialog dialog, RewardDialogCallback rewardCallback, Analytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
        this.dialog = dialog;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        if (NetworkUtils.isConnected(activity)) {
            Analytics analytics = this.analytics;
            analytics.logEvent("AI_PROCESSING", "REWARD_DIALOG_PREMIUM");
            Dialog dialog = this.dialog;
            dialog.dismiss();
            RewardDialogCallback callback = this.rewardCallback;
            // Visibility is cleared before onPremium runs, matching the order the other reward
            // dialog buttons use.
            callback.setDialogVisible(false);
            callback.onPremium();
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, Localizer.getString("no_internet_connection"), 0).show();
        }
    }
}
