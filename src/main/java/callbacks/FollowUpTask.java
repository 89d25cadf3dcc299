package callbacks;

// Runs after a response is delivered.
public interface FollowUpTask extends Runnable {
}
