/*
 * Lets Java code launch refreshNews for a news list fragment as a coroutine body, with
 * forceRefresh chosen when the object is built.
 */
package app.list;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Launched from Java: runs refreshNews(forceRefresh). */
public final class RefreshNewsContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArticleListFragment fragment;
    public final boolean forceRefresh;

    public RefreshNewsContinuation(ArticleListFragment fragment, boolean forceRefresh, Continuation<?> completion) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    /**
     * Each run uses the stored flag, so a forced and an unforced refresh need separate instances.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return RefreshNewsContinuationKt.refreshNews(fragment, forceRefresh, completion);
    }
}
