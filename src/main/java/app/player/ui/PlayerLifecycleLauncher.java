/*
 * Wraps a call to the suspending launchTimer so Java can start it as a coroutine body. invoke
 * ignores the scope and passes only the stored activity and the given continuation, returning the
 * call's result or the suspension marker.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.player.PlayerActivity;

/** Launched from Java: runs launchTimer(). */
public final class PlayerLifecycleLauncher implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PlayerActivity activity;

    public PlayerLifecycleLauncher(PlayerActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return PlayerLifecycleLauncherKt.launchTimer(activity, completion);
    }
}
