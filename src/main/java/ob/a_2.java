/*
 * Contract with one method, get, that hands back the provided object.
 */
package ob;

/**
 * Provider contract (R8 name) that CachedProvider and ScopedProvider implement.
 */
public interface a_2 {
    Object get();
}
