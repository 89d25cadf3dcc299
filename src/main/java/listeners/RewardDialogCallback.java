/*
 * Callbacks of the reward dialog's host, covering visibility, premium, back and generating.
 */
package listeners;

/**
 * The host of the reward dialog (watch an ad, go premium or back); onGenerate runs once the ad's
 * reward is earned.
 */
public interface RewardDialogCallback {
    void setDialogVisible(boolean visible);

    void onPremium();

    void onBack();

    void onGenerate();
}
