/*
 * Holds one untyped object and a kind number that tells callers how to read it; both are fixed at
 * construction.
 */
package input.commit;

/**
 * Kind 0 wraps an IME content info (an InputContentInfoCompat) for ActionDispatcher; kind 1 holds
 * the display metrics for MemoryMetrics.
 */
public final class ApiClient {
    public final Object contentInfo;
    public final int kind;

    public ApiClient(Object contentInfo, int kind) {
        this.contentInfo = contentInfo;
        this.kind = kind;
    }
}
