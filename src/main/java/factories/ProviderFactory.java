/*
 * A single-value enum, so INSTANCE is the one shared configuration object.
 */
package factories;

/**
 * The SDK configuration that startup checks is present.
 */
public enum ProviderFactory {
    INSTANCE
}
