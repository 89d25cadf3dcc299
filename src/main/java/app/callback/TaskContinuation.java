/*
 * A Tasks API continuation that ignores the task it is chained to and answers with the result of
 * the task it was given at construction.
 */
package app.callback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// A continuation of kind 5 (MultiTaskRunner kind 2): once the connect tasks are done, answers the
// connect task's result.
public class TaskContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Task task;

    public TaskContinuation(int kind, Object owner, Task task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public Object then(Task done) {
        // isSuccessful is false for an unfinished or failed task, so getResult is only reached on
        // success; otherwise the chained task succeeds with null, which callers must read as
        // failure.
        return task.isSuccessful() ? task.getResult() : null;
    }
}
