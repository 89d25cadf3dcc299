package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import coroutinecontext.EmptyContext;

public abstract class RestrictedCoroutine extends CoroutineBase {
    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A null completion skips the check; any other completion must carry the same empty
        // context that getContext returns.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
}
