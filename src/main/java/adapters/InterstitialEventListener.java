/*
 * Pairs an owner object with a kind for the interstitial; no event methods are declared here.
 */
package adapters;

/**
 * The SCAR interstitial's ad events, bound to its listener (kind 1).
 */
public final class InterstitialEventListener {
    public final Object owner;
    public final int kind;

    public InterstitialEventListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
