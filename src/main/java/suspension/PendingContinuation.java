/*
 * cancel takes the cause and answers with a boolean; resumeWith takes an untyped result.
 */
package suspension;

// A suspended coroutine waiting for a task's result.
public interface PendingContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);
}
