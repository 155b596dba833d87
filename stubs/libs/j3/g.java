// kotlin.coroutines.jvm.internal.SuspendLambda (j = create with its arguments swapped, l = invokeSuspend, i = invoke)
package j3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public abstract class g extends SuspendLambda implements h3.d_2, p3.p_2 {
    public g(int arity, h3.d_2 completion) {
        super(arity, completion);
    }

    public abstract h3.d_2 j(h3.d_2 completion, Object value);

    public abstract Object l(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return j(continuation(completion), value);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return i(scope instanceof y3.r_2 ? scope : (y3.r_2) ((CoroutineScope) scope)::getCoroutineContext, continuation((Continuation) completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }

    // kotlinx's own scope and completion are seen through y3.r_2 and h3.d_2, the types the subclasses cast to.
    private static h3.d_2 continuation(Continuation completion) {
        return completion == null || completion instanceof h3.d_2 ? (h3.d_2) completion : new h3.d_2() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}
