/*
 * Continuation object for a suspended call to NewsRepository.fetch. Its fields keep the saved
 * state, and resuming calls fetch again with this object.
 */
package app.data;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewsContinuation extends ContinuationImpl {
    public Object L$0;
    public Context context;
    public Object result;
    public int label;
    public final NewsRepository newsRepo;

    public NewsContinuation(NewsRepository newsRepo, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.newsRepo = newsRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set in label marks a resumption. The null and false arguments are passed
        // together with this continuation.
        return this.newsRepo.fetch(null, false, this);
    }
}
