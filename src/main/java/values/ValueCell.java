/*
 * A mutable, unsynchronized holder of one untyped value in a public field.
 */
package values;

// One value that a ValueSupplier reads.
public class ValueCell {
    public Object value;
}
