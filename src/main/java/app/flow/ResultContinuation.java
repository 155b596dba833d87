/*
 * Continuation for a suspended Flow.process call. On resume it keeps the value in result, flags
 * state and calls process again with a null first argument.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final Flow owner;

    public ResultContinuation(Flow owner, ContinuationImpl c) {
        super(c);
        this.owner = owner;
    }

    // Stores the resumed value and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
