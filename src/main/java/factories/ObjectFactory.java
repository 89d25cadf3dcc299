/*
 * Creates one object on demand and takes no arguments.
 */
package factories;

public interface ObjectFactory {
    Object create();
}
