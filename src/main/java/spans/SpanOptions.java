/*
 * Mutable holder whose only state is a public int of flag bits.
 */
package spans;

/**
 * What a span covers; bit 4 of flags marks one that adds no span.
 */
public class SpanOptions {
    public int flags;
}
