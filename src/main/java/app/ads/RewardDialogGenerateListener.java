/*
 * Generate button handler for the reward dialog. With a network connection, it closes the dialog,
 * marks it hidden on the callback, logs the click and asks AdManager to show a rewarded ad,
 * passing a MultiCallback built around this listener. Offline, it shows only a localized
 * no-connection toast.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import callbacks.MultiCallback;

import listeners.RewardDialogCallback;

import localization.Localizer;

import network.NetworkUtils;

public final class RewardDialogGenerateListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final RewardDialogCallback rewardCallback;
    public final Analytics analytics;

    public RewardDialogGenerateListener(Activity activity, Dialog dialog, RewardDialogCallback rewardCallback, Analytics analytics) {
        this.activity = activity;
        this.dialog = dialog;
        this.rewardCallback = rewardCallback;
        this.analytics = analytics;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        // When offline, the dialog and the callback's visibility flag stay unchanged, so the user
        // can tap again once a connection returns.
        if (NetworkUtils.isConnected(activity)) {
            Dialog dialog = this.dialog;
            dialog.dismiss();
            RewardDialogCallback callback = this.rewardCallback;
            callback.setDialogVisible(false);
            Analytics analytics = this.analytics;
            analytics.logEvent("AI_PROCESSING", "REWARD_DIALOG_GENERATE");
            // The activity is passed along so the rewarded ad has a screen to appear over.
            AdManager.showRewardedAd(activity, new MultiCallback(this, 22));
        } else {
            Toast.makeText(activity, Localizer.getString("no_internet_connection"), Toast.LENGTH_SHORT).show();
        }
    }
}
