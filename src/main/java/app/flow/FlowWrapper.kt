/*
 * Wraps one source object as a Flow, and an integer kind fixed at construction decides how collect
 * behaves. Each branch casts the source to the type it expects. The branches cover a limited
 * upstream that is stopped by an owned abort exception, shared or upstream flows fed through a
 * ForwardingCollector mode, and a suspending block run under a SafeCollector. Another branch
 * combines an array of flows in a scope coroutine. A source that does not match the kind fails
 * with ClassCastException.
 */
package app.flow

import android.support.v4.media.session.b_2
import arrays.ArrayFactory
import collectors.MarkerCollector
import internals.AbortFlowException
import internals.CombineBlock
import internals.SafeCollector
import internals.ScopeCoroutine
import lambdas.CombineTransform
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowWrapper : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // The collector stops the upstream by throwing an abort exception that carries this marker
                val donor = Any()
                val dist = kotlin.jvm.internal.v_2()
                try {
                    val suspended = MarkerCollector(dist, collector, donor, 3)
                    (this.source as LimitedFlow).upstream.collect(suspended)
                } catch (exception: AbortFlowException) {
                    // An abort owned by another marker belongs to a different limit and is
                    // rethrown. Only this collection's own abort ends collect normally.
                    if (exception.owner !== donor) {
                        throw exception
                    }
                }
            }
            1 -> {
                (this.source as SharedSourceImpl).collect(ForwardingCollector(collector, 0))
            }
            2 -> {
                // SafeCollector is bound to the caller's coroutine context. releaseIntercepted
                // runs in finally, so it happens even when the block throws.
                val qwe = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend (FlowCollector<Any?>) -> Unit).invoke(qwe)
                } finally {
                    qwe.releaseIntercepted()
                }
            }
            3 -> {
                (this.source as UpstreamFlow).collect(ForwardingCollector(collector, 1))
            }
            4 -> {
                val jobs = (this.source as Array<Flow<Any?>>)
                val l = ArrayFactory(jobs, 3)
                val block = CombineBlock(jobs, l, CombineTransform(3, null), collector, null)
                // Runs the combining block in its own scope coroutine, started undispatched
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val scope = ScopeCoroutine(continuation, continuation.context)
                    val result = b_2.C(scope, scope, block)
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
            else -> {
                val ff = ForwardingCollector(collector, 2)
                (source as UpstreamFlow).collect(ff)
            }
        }
    }
    val source: Any?
    val kind : Int
    constructor(s: Any?, kind: Int) {
        this.kind = kind;
        this.source = s;
    }
    /**
     * A two-argument function source always means kind 2, the safe-collector path.
     */
    constructor(s: Function2<*, *, *>) {
        this.kind = 2;
        this.source = s;
    }
}
