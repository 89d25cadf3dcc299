/*
 * Carries only the TransportHolder whose transport is shut down.
 */
package buffer;

// Shuts a holder's transport down (MultiTaskRunner kind 17).
public class ShutdownTask {
    public TransportHolder transportHolder;
}
