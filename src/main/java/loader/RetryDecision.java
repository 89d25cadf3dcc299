package loader;

// What a loader does after a load error.
public final class RetryDecision {
}
