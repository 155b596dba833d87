package app.flow;

import kotlin.coroutines.Continuation;

/** A suspending fetch whose states ResultContinuation and StateContinuation keep. */
public abstract class Flow {
    public abstract Object process(Object request, Continuation continuation);

    public abstract Object run(Continuation continuation);
}
