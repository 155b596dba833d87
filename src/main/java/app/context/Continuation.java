/*
 * Pairs a CoroutineContext with a resumeWith callback that takes an untyped result.
 */
package app.context;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
