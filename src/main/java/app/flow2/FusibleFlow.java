package app.flow2;

import app.channels.OverflowPolicy;
import app.flow.FlowSource;

import kotlin.coroutines.CoroutineContext;

public interface FusibleFlow extends FlowSource {
    /**
     * Returns a source combining the given context, capacity and overflow policy.
     */
    FlowSource fuse(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow);
}
