/*
 * Wraps a call to the suspending fetchQuality so Java can start it as a coroutine body. invoke
 * ignores the scope and passes the stored activity, liveKey and isLiking flag plus the given
 * continuation. It returns what the call returns, either its result or the suspension marker.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.player.PlayerActivity;

/** Launched from Java: runs fetchQuality(liveKey, isLiking). */
public final class PlayerQualityFetcher implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PlayerActivity activity;
    public final String liveKey;
    public final boolean isLiking;

    public PlayerQualityFetcher(PlayerActivity activity, String liveKey, boolean isLiking, Continuation<?> completion) {
        this.activity = activity;
        this.liveKey = liveKey;
        this.isLiking = isLiking;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return PlayerQualityFetcherKt.fetchQuality(activity, liveKey, isLiking, completion);
    }
}
