/*
 * Immutable pair of an owner and a kind number, with no behaviour.
 */
package callbacks;

/**
 * The SCAR rewarded ad's reward callback, bound to its listener (kind 11).
 */
public final class RewardCallback {
    public final Object owner;
    public final int kind;

    public RewardCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
