/*
 * A Flow that can be combined with a new context, a buffer capacity and an overflow policy,
 * returning the fused Flow.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;

public interface FusibleFlow extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
