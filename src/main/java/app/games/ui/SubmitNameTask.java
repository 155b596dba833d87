/*
 * Holds a player name and its activity so Java code can run saveLogin as a coroutine body.
 */
package app.games.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.games.GameActivity;

/** Launched from Java: runs saveLogin(name), which registers the player. */
public final class SubmitNameTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String name;
    public final GameActivity activity;

    public SubmitNameTask(String name, GameActivity activity, Continuation<?> completion) {
        this.name = name;
        this.activity = activity;
    }

    /**
     * The argument order differs from the constructor: saveLogin takes the activity first, then
     * the name.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return SaveLoginCoroutineKt.saveLogin(activity, name, completion);
    }
}
