/*
 * Continuation for a suspended Flow.run call, with slots for a Context, a pending value, the
 * resumed value and a Flow. On resume it flags state and calls run again with itself.
 */
package app.flow;

import app.state.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {

    public Context actual;
    public Object pending;
    public Object value;
    public Flow required;
    public int state;
    public final Flow owner;

    public StateContinuation(Flow owner, ContinuationImpl c) {
        super(c);
        this.owner = owner;
    }

    // Stores the resumed value and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        // The OR sets only the top bit, so the lower bits of state are kept.
        state |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
