/*
 * Carries only the ManagedTransport that is told; it has no behaviour.
 */
package buffer;

// Tells a transport it was shut down (MultiTaskRunner kind 10).
public class ShutdownNotifier {
    public ManagedTransport target;
}
