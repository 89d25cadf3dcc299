/*
 * Holds the working state of a suspended CoroutineMachine call across suspension points, in the
 * reader, cache, name and stateMachine fields. When resumed, it stores the incoming value and
 * re-enters CoroutineMachine.step with itself.
 */
package app.json;

import coroutines.ContinuationImpl;
import coroutines.CoroutineBase;

import state.CoroutineMachine;

import input.JsonInput;

import java.util.LinkedHashMap;

public final class SuspendingContinuation extends ContinuationImpl {

    public final CoroutineMachine owner;

    public JsonInput reader;

    public LinkedHashMap cache;

    public String name;

    public CoroutineMachine stateMachine;

    public int label;

    public Object result;

    public SuspendingContinuation(CoroutineMachine owner, CoroutineBase base) {
        super(base);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit flags this continuation as resuming and leaves the lower bits of
        // label unchanged.
        this.label |= Integer.MIN_VALUE;
        return CoroutineMachine.step(this.owner, null, this);
    }
}
