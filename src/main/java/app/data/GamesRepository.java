/*
 * Serves the games index from static memory shared by all callers, from a network load run on the
 * IO dispatcher, or from the disk copy when that load throws. fetch only reads cached and
 * cachedAt. MAX_AGE and the orThrow helper are also used by the news and channel repositories.
 */
package app.data;

import android.content.Context;

import app.model.GameList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The games index: the in-memory copy while fresh, else the network (GamesFetcher, which also
 * writes games.json); when that fails, games.json (CachedGamesLoader), else the error.
 */
public final class GamesRepository {
    public static final GamesRepository INSTANCE = new GamesRepository();
    /**
     * Five minutes, 300000 ms, the freshness window for all three repositories.
     */
    public static final long MAX_AGE = 5 * 60_000L;
    public static GameList cached;
    public static long cachedAt;

    /** suspend fun fetch(context, force): GameList, compiled; GamesContinuation resumes it. */
    public final Object fetch(Context context, boolean force, Continuation<? super GameList> continuation) {
        GamesContinuation c;
        if (continuation instanceof GamesContinuation && (((GamesContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (GamesContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new GamesContinuation(this, continuation);
        }
        Object result = c.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Exception error;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                GameList list = cached;
                // Example: with cachedAt = t, a call at t+120000 returns the memory copy, while
                // one at t+300000 or with force set loads again.
                if (!force && list != null && System.currentTimeMillis() - cachedAt < MAX_AGE) {
                    return list;
                }
                c.context = context;
                c.label = 1;
                try {
                    // The withContext result is returned directly, suspended marker included; a
                    // resume lands in state 1 with the loaded index or its failure.
                    return BuildersKt.withContext(Dispatchers.getIO(), new GamesFetcher(context, null), c);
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
                    error = e;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                // Resumed after the disk load: null means no copy exists, so the stored network
                // error is thrown.
                return orThrow(result, (Exception) c.L$0);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        c.L$0 = error;
        c.label = 2;
        result = BuildersKt.withContext(Dispatchers.getIO(), new CachedGamesLoader(context, null), c);
        return result == suspended ? suspended : orThrow(result, error);
    }

    /**
     * Returns result unless it is null, in which case error is thrown as it is.
     */
    static Object orThrow(Object result, Exception error) {
        if (result != null) {
            return result;
        }
        throw rethrow(error);
    }

    // Rethrows a checked exception without declaring it.
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(e) so the path visibly
        // ends; the cast to T is erased, so the original exception is thrown.
        throw (T) thrown;
    }
}
