/*
 * The private constructor leaves INSTANCE as the only key, so every lookup uses the same object.
 */
package app.job;

import kotlin.coroutines.CoroutineContext;

/**
 * Context key of the job element.
 */
public final class JobKey implements CoroutineContext.Key<CoroutineContext.Element> {

    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {
    }
}
