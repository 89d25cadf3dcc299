/*
 * A single-method supplier that returns one untyped value through get.
 */
package app.source;

/**
 * A source of one value for a component.
 */
public interface ValueSource {
    Object get();
}
