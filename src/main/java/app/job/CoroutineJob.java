package app.job;

/**
 * A job element of a coroutine context.
 */
public interface CoroutineJob {
}
