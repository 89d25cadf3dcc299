package spancreation;

/**
 * Creates the spans of emoji found in a text.
 */
public interface SpanCreator {
}
