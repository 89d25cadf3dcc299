/*
 * A single-method contract: c takes a force flag and returns nothing, leaving the lifecycle work
 * to the implementation.
 */
package C8;

/**
 * ViewPager2's fragment lifecycle updater as PageChangeDispatcher mode 1 calls it: brings the
 * pages' fragments to their lifecycle state after a page change.
 */
public interface e_2 {
    void c(boolean force);
}
