/*
 * A flow whose output comes from an upstream flow in one of two ways, fixed by which constructor
 * ran. The database form wraps the downstream collector in a FeatureAdapter that carries the
 * database and emit block, then collects upstream through that adapter. The state form combines
 * the upstream flow with a state source through the transform, and runs the combining work in a
 * new flow coroutine tied to the caller's continuation. Both forms return the suspension marker
 * when collection suspends and Unit when it finishes.
 */
package app.database.connection;

import androidx.work.impl.WorkDatabase_Impl;

import callbacks.EmitBlock;

import combine.CombineBlock;
import app.flow.FlowCoroutine;

import coroutines.SuspendLambda;

import flow.ArrayFactory;
import flow.FlowSink;
import flow.FlowSource;
import flow.StateSource;

import functions.BinaryBlock;

import intrinsics.CoroutineState;

import markers.FunctionMarker;

import transforms.PairTransform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContextFlow implements FlowSource {
    public final int kind;
    public final FlowSource upstream;
    public final Object other;
    public final FunctionMarker block;

    public ContextFlow(final FlowSource upstream, final StateSource other, final BinaryBlock transform) {
        this.kind = 1;
        this.upstream = upstream;
        this.other = other;
        // The transform is stored as a SuspendLambda because collect casts block back to
        // SuspendLambda, then to BinaryBlock, for kind 1.
        this.block = (SuspendLambda) transform;
    }

    public ContextFlow(final FlowSource upstream, final WorkDatabase_Impl database, final EmitBlock block) {
        this.kind = 0;
        this.upstream = upstream;
        this.other = database;
        this.block = block;
    }

    @Override
    public final Object collect(final FlowSink collector, final Continuation continuation) {
        switch (this.kind) {
            case 0: {
                final Object result = this.upstream.collect(new FeatureAdapter(collector, (WorkDatabase_Impl)this.other, (EmitBlock)this.block), continuation);
                // A result that isn't the suspension marker becomes Unit, because collect
                // completes without a value.
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                final FlowSource[] array = { this.upstream, (StateSource)this.other };
                final ArrayFactory factory = ArrayFactory.INSTANCE;
                final SuspendLambda lambda = (SuspendLambda)this.block;
                final PairTransform transform = new PairTransform((BinaryBlock)lambda, null);
                final CombineBlock combineBlock = new CombineBlock(array, factory, transform, collector, null);
                // The flow coroutine is given the caller's own coroutine context, so the combine
                // runs with the collector's context elements.
                final FlowCoroutine scope = new FlowCoroutine(continuation, continuation.getContext());
                Object result = android.support.v4.media.session.b_2.C(scope, scope, combineBlock);
                if (result != CoroutineState.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
