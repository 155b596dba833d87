/*
 * Lets Java code launch refreshList for a games list fragment as a coroutine body, with force
 * fixed at construction.
 */
package app.games.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Launched from Java: runs refreshList(force). */
public final class RefreshListCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameListFragment fragment;
    public final boolean force;

    public RefreshListCoroutine(GameListFragment fragment, boolean force, Continuation<?> completion) {
        this.fragment = fragment;
        this.force = force;
    }

    /**
     * Passes the stored fragment and force flag plus the received continuation, returning
     * refreshList's result unchanged.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return RefreshListCoroutineKt.refreshList(fragment, force, completion);
    }
}
