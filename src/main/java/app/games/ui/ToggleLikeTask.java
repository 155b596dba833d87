/*
 * Stores an activity, a thread string and the wanted liked state so Java code can launch loadRank
 * with them as a coroutine body.
 */
package app.games.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.games.GameActivity;

/** Launched from Java: runs loadRank(thread, liked). */
public final class ToggleLikeTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameActivity activity;
    public final String thread;
    public final boolean liked;

    public ToggleLikeTask(GameActivity activity, String thread, boolean liked, Continuation<?> completion) {
        this.activity = activity;
        this.thread = thread;
        this.liked = liked;
    }

    /**
     * All three stored values go to loadRank with the received continuation, and its result, which
     * may be the suspended marker, comes back unchanged.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return LoadRankCoroutineKt.loadRank(activity, thread, liked, completion);
    }
}
