/*
 * Callers must implement all three events, since none has a default body.
 */
package ads;

/**
 * Events of a shown ad.
 */
public interface AdCallback {
    void onStart();

    void onReady();

    void onDismiss();
}
