/*
 * Serves the news feed from static memory shared by all callers, from a network load on the IO
 * dispatcher, or from the disk copy when that load throws, following the same numbered states as
 * the games repository and reusing its MAX_AGE and orThrow.
 */
package app.data;

import android.content.Context;

import app.model.NewsFeed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The news feed: the in-memory copy while fresh, else the network (NewsFetcher, which also
 * writes news.json); when that fails, news.json (CachedNewsLoader), else the error.
 */
public final class NewsRepository {
    public static final NewsRepository INSTANCE = new NewsRepository();
    /**
     * Only read in this class; the freshness check below depends on it together with cachedAt.
     */
    public static NewsFeed cached;
    public static long cachedAt;

    /** suspend fun fetch(context, force): NewsFeed, compiled; NewsContinuation resumes it. */
    public final Object fetch(Context context, boolean force, Continuation<? super NewsFeed> continuation) {
        NewsContinuation c;
        if (continuation instanceof NewsContinuation && (((NewsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (NewsContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new NewsContinuation(this, continuation);
        }
        Object result = c.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Exception error;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                NewsFeed feed = cached;
                // With cachedAt = t, a call at t+60000 returns the memory feed; at t+300000, or
                // when force is set, the network is asked again.
                if (!force && feed != null && System.currentTimeMillis() - cachedAt < GamesRepository.MAX_AGE) {
                    return feed;
                }
                c.context = context;
                c.label = 1;
                try {
                    // Returned as is so a suspension propagates; the resumed holder arrives in
                    // state 1 with the fetched feed or its failure.
                    return BuildersKt.withContext(Dispatchers.getIO(), new NewsFetcher(context, null), c);
                } catch (Exception e) {
                    error = e;
                }
                break;
            case 1:
                context = c.context;
                try {
                    ResultKt.throwOnFailure(result);
                    return result;
                } catch (Exception e) {
                    // A failure delivered on resume still falls through to the disk fallback
                    // below.
                    error = e;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return GamesRepository.orThrow(result, (Exception) c.L$0);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        c.L$0 = error;
        c.label = 2;
        result = BuildersKt.withContext(Dispatchers.getIO(), new CachedNewsLoader(context, null), c);
        // If the disk load finishes without suspending, its result is checked here; otherwise
        // state 2 checks it on resume.
        return result == suspended ? suspended : GamesRepository.orThrow(result, error);
    }
}
