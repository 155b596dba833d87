/*
 * Wraps checkLogin for one activity as a two-argument function that Java code can hand to a
 * coroutine builder; invoke forwards the continuation it receives and returns checkLogin's result,
 * which may be the suspended marker.
 */
package app.games.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.games.GameActivity;

/** Launched from Java: runs checkLogin(). */
public final class CheckLoginCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameActivity activity;

    public CheckLoginCoroutine(GameActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return CheckLoginCoroutineKt.checkLogin(activity, completion);
    }
}
