package app.scope;

import app.job.JobBase;

/**
 * A coroutine that runs a scope and is skipped when looking for the job that emits.
 */
public abstract class ScopedCoroutine extends JobBase {
}
