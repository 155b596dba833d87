package app.context;

import functions.BinaryFunction;

public interface CoroutineContext {
    Element get(Key key);

    /**
     * The accumulator is passed through each element in turn, and the final accumulator is
     * returned.
     */
    Object fold(Object obj, BinaryFunction operation);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
