/*
 * Joins two finished tasks into one result. When called, it clears the client's connecting flag.
 * It then returns an already-completed task holding either an error or the id and token joined by
 * a colon.
 */
package app.fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.realtime.RealtimeClient;

// Connects once the id and token tasks are done (MultiTaskRunner kind 2); fails if either failed.
public class ConnectContinuation implements Continuation {
    public final RealtimeClient client;
    public final Task idTask;
    public final Task tokenTask;
    public final int kind;

    public ConnectContinuation(RealtimeClient client, Task idTask, Task tokenTask, int kind) {
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public Object then(Task done) {
        // The flag is cleared first, so it drops even when the result is a failure.
        client.connecting = false;
        if (!idTask.isSuccessful() || !tokenTask.isSuccessful()) {
            return Tasks.forException(new IllegalStateException("No installation id or token"));
        }
        // For id abc and token xyz, the result is abc:xyz.
        return Tasks.forResult(idTask.getResult() + ":" + tokenTask.getResult());
    }
}
