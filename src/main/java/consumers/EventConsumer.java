/*
 * Takes one untyped value, which implementers cast to the type they expect.
 */
package consumers;

public interface EventConsumer {
    void accept(Object value);
}
