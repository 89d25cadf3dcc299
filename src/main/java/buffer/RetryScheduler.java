/*
 * Counts scheduled retries against a policy that allows three, and records itself as the pending
 * task.
 */
package buffer;

// Schedules the next retry while the policy allows one (MultiTaskRunner kind 18).
public class RetryScheduler {
    public Object pendingTask;
    public final Policy policy = new Policy();
    public int scheduled;

    public static final class Policy {
        public int attemptsLeft = 3;

        public boolean shouldRetry() {
            return attemptsLeft > 0;
        }
    }

    /**
     * Callers check shouldRetry first, because this method decrements either way. After three
     * calls attemptsLeft is 0 and shouldRetry returns false.
     */
    public void scheduleRetry() {
        policy.attemptsLeft--;
        scheduled++;
        pendingTask = this;
    }
}
