/*
 * The private constructor means no instance can be created outside this class.
 */
package components;

/**
 * Key under which the container keeps its ComponentHandle.
 */
public final class ComponentKey {

    private ComponentKey() {
    }
}
