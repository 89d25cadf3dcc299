/*
 * Carries only the ManagedTransport that is told it terminated.
 */
package buffer;

// Tells a transport it terminated (MultiTaskRunner kind 11).
public class TerminationNotifier {
    public ManagedTransport target;
}
