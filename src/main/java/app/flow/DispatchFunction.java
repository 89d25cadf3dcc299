/*
 * A two-argument function whose behaviour is picked by id. Id 0 is a fold step over an emitting
 * coroutine's context: each element is compared with the element under the same key in the
 * collector's context, and a job mismatch raises IllegalStateException. Any other id logs an
 * analytics event.
 */
package app.flow;

import app.job.CoroutineJob;
import app.job.JobBase;
import app.job.JobKey;
import app.job.ParentHandle;
import app.scope.ScopedCoroutine;

import android.os.Bundle;

import com.drasaza.imagegenerator.Application;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {

    /**
     * Selects the branch in invoke: 0 for the context check, and any other value for analytics
     * logging.
     */
    public final int id;
    /**
     * A CheckedCollector when id is 0, and the Application when id is anything else; invoke casts
     * it to match.
     */
    public final Object target;

    public DispatchFunction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
   public final Object invoke (Object a, Object b) {
        switch(id) {
           case 0:
               int index = (int) a;
               CoroutineContext.Element element = (CoroutineContext.Element) b;
               // Check that flow invariant was not violated in 'collect'
               CoroutineContext.Key<?> key = element.getKey();
               CoroutineContext.Element collectJobOrNull = ((CheckedCollector) target).context.get(key);
               if (key != JobKey.INSTANCE) {
                   // A non-job element must be the very same instance in the collect context. Each
                   // match adds one to the running count, e.g. 2 becomes 3, while a mismatch
                   // returns Integer.MIN_VALUE.
                   return element == collectJobOrNull ? index + 1 : Integer.MIN_VALUE;
               }
               CoroutineJob collectJob = ((CoroutineJob) collectJobOrNull);
               CoroutineJob emitJob = (CoroutineJob) element;
               CoroutineJob actualEmitJob = null;
               CoroutineJob job = emitJob;
               // Climbs from the emitting job through ScopedCoroutine parents, read via
               // JobBase.PARENT_HANDLE, and stops at the collect job or at the first job that is
               // not a ScopedCoroutine; a null handle ends the climb with actualEmitJob left null.
               while (job != null) {
                   if (job == collectJob || !(job instanceof ScopedCoroutine)) {
                       actualEmitJob = job;
                       break;
                   }
                   ParentHandle handle = (ParentHandle) JobBase.PARENT_HANDLE.get((ScopedCoroutine) job);
                   job = handle != null ? handle.getParent() : null;
               }
               if (actualEmitJob != collectJob) {
                   StringBuilder sb = new StringBuilder(512);
                   sb.append("Flow invariant is violated:");
                   sb.append("\n\t\tEmission from another coroutine is detected.");
                   sb.append("\n\t\tChild of " + actualEmitJob + ", expected child of " + collectJob + ".");
                   sb.append("\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.");
                   sb.append("\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                    throw new IllegalStateException(sb.toString().toString());
               }
               // A matching job counts as one more element; when both jobs are null, the count is
               // returned unchanged.
               return collectJob != null ? index + 1 : index;

            default:
                // Other ids treat the pair as an event name and its Bundle, logged through
                // FirebaseAnalytics for the application; the result is always null.
                String event = (String) a;
                Bundle bundle = (Bundle) b;
                FirebaseAnalytics.getInstance((Application) target).logEvent(event, bundle);
                return  null;
        }
    }
}
