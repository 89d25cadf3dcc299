package loader;

/**
 * Holds the one shared decision that ends a load on error.
 */
public final class LoadRunner {
    // Give up on the load and report the error.
    public static final RetryDecision ERROR_DECISION = new RetryDecision();
}
