/*
 * Wraps a call to the suspending loadComments so Java can start it as a coroutine body. invoke
 * ignores the scope and passes the stored activity, name and body plus the given continuation. It
 * returns what the call returns, either its result or the suspension marker.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.player.PlayerActivity;

/** Launched from Java: runs loadComments(name, body). */
public final class PlayerCommentsLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PlayerActivity activity;
    public final String name;
    public final String body;

    public PlayerCommentsLoader(PlayerActivity activity, String name, String body, Continuation<?> completion) {
        this.activity = activity;
        this.name = name;
        this.body = body;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return PlayerCommentsLoaderKt.loadComments(activity, name, body, completion);
    }
}
