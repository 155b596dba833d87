package data.repo;

import kotlin.coroutines.Continuation;

/** The chain that hands a request on to the next GameRepository. */
public abstract class Updater {
    public abstract Object refresh(Object request, Continuation continuation);
}
