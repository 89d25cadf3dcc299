/*
 * addSpan answers whether a span was added; getSpannable returns the result untyped.
 */
package spans;

/**
 * Adds spans to a text and gives the spanned result.
 */
public interface SpanProvider {
    boolean addSpan(CharSequence text, int start, int end, SpanOptions options);

    Object getSpannable();
}
