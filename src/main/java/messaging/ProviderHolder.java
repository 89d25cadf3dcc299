/*
 * A mutable slot for a provider's value, null until set.
 */
package messaging;

/** Holds the value a provider gave. */
public final class ProviderHolder {
    public Object value;
}
