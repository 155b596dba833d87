/*
 * Funnels four entry points into one abstract step. Each passes a fixed kind from 0 to 3, the
 * continuation and its own arguments in order, so sync(c, r, d, o, l, k) becomes step(3, k, c, r,
 * d, o, l). fetchGames and loadDetails are static and take the repository as their first argument.
 * A subclass must read args by position for each kind.
 */
package data.repo;

import kotlin.coroutines.Continuation;

/** The interceptor whose suspending steps the continuations of this package resume; kind picks the step. */
public abstract class GameRepository {
    public static Object fetchGames(GameRepository repository, Object result, Object components, Object request,
            Object data, Object options, Object listener, Continuation continuation) {
        return repository.step(0, continuation, result, components, request, data, options, listener);
    }

    public static Object loadDetails(GameRepository repository, Object request, Object data, Object options,
            Object listener, Continuation continuation) {
        return repository.step(1, continuation, request, data, options, listener);
    }

    public Object refresh(Object chain, Continuation continuation) {
        return step(2, continuation, chain);
    }

    public Object sync(Object components, Object request, Object data, Object options, Object listener,
            Continuation continuation) {
        return step(3, continuation, components, request, data, options, listener);
    }

    protected abstract Object step(int kind, Continuation continuation, Object... args);
}
