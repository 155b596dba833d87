/*
 * The context with no elements. Lookups give null, folding returns the initial value untouched,
 * removing a key returns the same instance, and adding a context returns that context as it is.
 */
package app.context;

import java.io.Serializable;

import internal.Checks;

import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override // app.context.CoroutineContext
    public final Element get(Key key) {
        Checks.checkParameter(key, "key");
        return null;
    }

    public final int hashCode() {
        // Constant 0 for the shared instance. equals is not overridden, so equality stays
        // identity, which ContextFolder's != check against INSTANCE depends on.
        return 0;
    }

    @Override // app.context.CoroutineContext
    public final Object fold(Object obj, Function2<Object, Object, Object> operation) {
        return obj;
    }

    @Override // app.context.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        Checks.checkParameter(key, "key");
        return this;
    }

    @Override // app.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Checks.checkParameter(coroutineContext, "context");
        return coroutineContext;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
