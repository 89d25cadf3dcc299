/*
 * Receives the impression and dismissal events of a shown in-app message.
 */
package impressions;

/**
 * Told when a displayed message counts as an impression.
 */
public interface DismissCallback {
    void onImpression();

    void messageDismissed(inapp.DismissType type);
}
