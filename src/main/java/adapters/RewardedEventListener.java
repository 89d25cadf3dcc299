/*
 * Holds the same owner-and-kind pair as the interstitial listener, here for the rewarded ad.
 */
package adapters;

/**
 * The SCAR rewarded ad's ad events, bound to its listener (kind 1).
 */
public final class RewardedEventListener {
    public final Object owner;
    public final int kind;

    public RewardedEventListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
