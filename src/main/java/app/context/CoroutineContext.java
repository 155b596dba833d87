/*
 * Key-based context contract: lookup, folding over elements, removal by key and combining two
 * contexts; EmptyContext and ContextElement implement it.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    Element get(Key key);

    Object fold(Object obj, Function2<Object, Object, Object> operation);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
