/*
 * Read-only view of a task's state flags, priority and progress, handed to TaskListener callbacks.
 */
package network;

public interface StateQuery {
    int getPriority();

    boolean isRunning();

    boolean isPaused();

    boolean isCancelled();

    boolean isPending();

    boolean isReady();

    boolean isCompleted();

    int getProgress();
}
