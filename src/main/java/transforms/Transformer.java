/*
 * An untyped mapping from one value to another, with no checked exceptions.
 */
package transforms;

public interface Transformer {
    Object apply(Object value);
}
