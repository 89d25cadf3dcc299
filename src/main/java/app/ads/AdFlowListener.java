/*
 * Callback pair an ad flow uses to report its start and end.
 */
package app.ads;

public interface AdFlowListener {
    void onFlowStart();
    void onFlowEnd();
}
