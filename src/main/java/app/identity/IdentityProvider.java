/*
 * Both tasks are already complete and hold whatever id and token are set at call time, null
 * included.
 */
package app.identity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// The installation id and token a realtime connection sends.
public class IdentityProvider {
    public String id;
    public String token;

    public Task getIdTask() {
        return Tasks.forResult(id);
    }

    public Task getTokenTask() {
        return Tasks.forResult(token);
    }
}
