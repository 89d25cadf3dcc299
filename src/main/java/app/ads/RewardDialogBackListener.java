/*
 * Back button handler for the reward dialog. It logs an AI_PROCESSING REWARD_DIALOG_BACK event,
 * dismisses the dialog, marks the dialog as hidden on the RewardDialogCallback and then calls the
 * callback's onBack.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import listeners.RewardDialogCallback;

public final class RewardDialogBackListener
        implements View.OnClickListener {
    public final Analytics analytics;
    public final Dialog dialog;
    public final RewardDialogCallback rewardCallback;

    public RewardDialogBackListener(Analytics analytics, Dialog dialog,
                                    RewardDialogCallback rewardCallback) {
        this.analytics = analytics;
        this.dialog = dialog;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onClick(View view) {
        Analytics analytics = this.analytics;
        analytics.logEvent("AI_PROCESSING", "REWARD_DIALOG_BACK");
        Dialog dialog = this.dialog;
        dialog.dismiss();
        RewardDialogCallback callback = this.rewardCallback;
        // The visibility flag is cleared before onBack, so the callback already sees the dialog as
        // closed when it reacts.
        callback.setDialogVisible(false);
        callback.onBack();
    }
}
