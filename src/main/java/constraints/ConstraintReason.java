package constraints;

/**
 * Why a work's constraints changed state (WorkManager's constraints state role).
 */
public abstract class ConstraintReason {
}
