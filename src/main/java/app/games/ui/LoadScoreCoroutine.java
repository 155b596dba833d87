/*
 * Wraps loadScore for one activity as a function object a Java coroutine builder can run; invoke
 * passes the received continuation through and returns loadScore's result, the suspended marker
 * included.
 */
package app.games.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.games.GameActivity;

/** Launched from Java: runs loadScore(). */
public final class LoadScoreCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameActivity activity;

    public LoadScoreCoroutine(GameActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return LoadScoreCoroutineKt.loadScore(activity, completion);
    }
}
