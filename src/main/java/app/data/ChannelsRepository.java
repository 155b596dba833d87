/*
 * Keeps the channel list in static fields shared by every caller and offers two suspending entry
 * points whose progress lives in numbered states of a holder object. fetch asks ApiClient unless
 * force is off and a fresh memory copy exists, stores the reply in memory, writes it on the IO
 * dispatcher, and falls back to the disk copy when this throws. load accepts any memory copy, then
 * the disk copy, and calls fetch only when both are missing.
 */
package app.data;

import android.content.Context;

import app.model.ChannelList;
import app.network.ApiClient;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The channel list: the in-memory copy while fresh, else the network, saved to channels.json
 * (ChannelsSaver); when that fails, channels.json (CachedChannelsLoader), else the error.
 */
public final class ChannelsRepository {
    public static final ChannelsRepository INSTANCE = new ChannelsRepository();
    /**
     * Last list taken from the network; in this class it is set only in save and read by both
     * fetch and load.
     */
    public static ChannelList cached;
    /**
     * Wall-clock milliseconds when cached was set, compared with GamesRepository.MAX_AGE.
     */
    public static long cachedAt;

    /** suspend fun fetch(context, force): ChannelList, compiled; ChannelFetchContinuation resumes it. */
    public final Object fetch(Context context, boolean force, Continuation<? super ChannelList> continuation) {
        ChannelFetchContinuation c;
        // A holder whose label has the sign bit set is a resume of this same call; clearing the
        // bit recovers the state number, while any other continuation is wrapped in a fresh
        // holder.
        if (continuation instanceof ChannelFetchContinuation && (((ChannelFetchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ChannelFetchContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ChannelFetchContinuation(this, continuation);
        }
        Object result = c.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Exception error;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                ChannelList list = cached;
                // With MAX_AGE of 300000 ms, a list cached at time t is returned up to t+299999
                // and fetched again from t+300000; force skips the check entirely.
                if (!force && list != null && System.currentTimeMillis() - cachedAt < GamesRepository.MAX_AGE) {
                    return list;
                }
                c.context = context;
                c.label = 1;
                try {
                    result = ApiClient.INSTANCE.fetchChannels(c);
                    if (result == suspended) {
                        return suspended;
                    }
                    return save(context, (ChannelList) result, c);
                } catch (Exception e) {
                    error = e;
                }
                break;
            case 1:
                context = c.context;
                try {
                    ResultKt.throwOnFailure(result);
                    return save(context, (ChannelList) result, c);
                } catch (Exception e) {
                    error = e;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return c.L$0;
            case 3:
                ResultKt.throwOnFailure(result);
                // Resumed after reading the disk copy: a null result rethrows the network error
                // stored in L$0.
                return GamesRepository.orThrow(result, (Exception) c.L$0);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        c.L$0 = error;
        c.label = 3;
        result = BuildersKt.withContext(Dispatchers.getIO(), new CachedChannelsLoader(context, null), c);
        return result == suspended ? suspended : GamesRepository.orThrow(result, error);
    }

    private static Object save(Context context, ChannelList list, ChannelFetchContinuation c) {
        // Memory is updated before the disk write starts, and the list is kept in the holder so
        // state 2 can return it after a suspended write.
        cached = list;
        cachedAt = System.currentTimeMillis();
        c.L$0 = list;
        c.label = 2;
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ChannelsSaver(list, context, null), c);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : list;
    }

    /** suspend fun load(context): ChannelList?, compiled: memory, else channels.json, else fetch. */
    public final Object load(Context context, Continuation<? super ChannelList> continuation) {
        ChannelsContinuation c;
        if (continuation instanceof ChannelsContinuation && (((ChannelsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ChannelsContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ChannelsContinuation(this, continuation);
        }
        Object result = c.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Any memory copy wins here, however old; freshness is checked only in fetch.
                if (cached != null) {
                    return cached;
                }
                c.context = context;
                c.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new CachedChannelsLoader(context, null), c);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                context = c.context;
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Only a null from the disk load leads on to the network.
        if (result != null) {
            return result;
        }
        c.label = 2;
        // fetch gets this holder as its caller, so if it suspends, its result later resumes load
        // in state 2, which returns it unchanged.
        return fetch(context, false, c);
    }
}
