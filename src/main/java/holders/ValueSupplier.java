/*
 * Supplies one value on request through provide.
 */
package holders;

public interface ValueSupplier {
    Object provide();
}
