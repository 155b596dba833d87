/*
 * Lets Java code launch loadPromos for a news list fragment as a coroutine body; invoke passes the
 * fragment and received continuation and returns loadPromos's result unchanged.
 */
package app.list;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Launched from Java: runs loadPromos(). */
public final class LoadPromosContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArticleListFragment fragment;

    public LoadPromosContinuation(ArticleListFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return LoadPromosContinuationKt.loadPromos(fragment, completion);
    }
}
