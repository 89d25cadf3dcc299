/*
 * Wraps one SpanOptions instance, stored by reference and never replaced.
 */
package spans;

/**
 * The span set for a SpanOptions.
 */
public final class OptionSpan {
    public final SpanOptions options;

    public OptionSpan(SpanOptions options) {
        this.options = options;
    }
}
