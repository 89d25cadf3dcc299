/*
 * One method that returns the parent job a child is linked to.
 */
package app.job;

/**
 * Link from a child job to its parent.
 */
public interface ParentHandle {

    CoroutineJob getParent();
}
