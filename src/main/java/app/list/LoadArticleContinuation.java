/*
 * Captures an article screen and a slug so Java code can start loadArticle as a coroutine body.
 */
package app.list;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.news.ArticleActivity;

/** Launched from Java: runs loadArticle(slug). */
public final class LoadArticleContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArticleActivity activity;
    public final String slug;

    public LoadArticleContinuation(ArticleActivity activity, String slug, Continuation<?> completion) {
        this.activity = activity;
        this.slug = slug;
    }

    /**
     * Forwards activity and slug with the continuation given by the builder; loadArticle's return
     * value, suspended marker included, is returned as is.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return LoadArticleContinuationKt.loadArticle(activity, slug, completion);
    }
}
