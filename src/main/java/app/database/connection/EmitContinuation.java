/*
 * Keeps the paused state of FeatureAdapter.emit, the collector and a step label, between
 * suspensions.
 */
package app.database.connection;

import coroutines.BaseContinuation;

import flow.FlowSink;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends BaseContinuation {
  public Object result;
  public int label;
  public FlowSink collector;
  public final FeatureAdapter adapter;

  public EmitContinuation(final FeatureAdapter adapter, final Continuation continuation) {
    super(continuation);
    this.adapter = adapter;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // The sign bit is set on label before emit is re-entered. The call passes a null value, so
    // what emit needs on resume must come from this frame.
    this.label |= Integer.MIN_VALUE;
    return this.adapter.emit(null, this);
  }
}
