/*
 * Only onDismiss acts, and only for kind 22. It calls the owning RewardDialogGenerateListener's
 * rewardCallback.onGenerate. Other callbacks and kinds do nothing.
 */
package callbacks;

import app.ads.RewardDialogGenerateListener;

import ads.AdCallback;

/**
 * Ad callback by kind; 22: the reward dialog's rewarded ad, whose reward lets the generation go on.
 */
public final class MultiCallback implements AdCallback {
    public final Object owner;
    public final int kind;

    public MultiCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReady() {
    }

    // Heard only once the reward was earned.
    @Override
    public void onDismiss() {
        // For kind 22, owner must be a RewardDialogGenerateListener; other kinds never touch
        // owner.
        if (kind == 22) {
            ((RewardDialogGenerateListener) owner).rewardCallback.onGenerate();
        }
    }
}
