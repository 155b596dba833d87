/*
 * Bundles an activity, the comment sheet binding and the comment adapter so Java code can start
 * loadGame as a coroutine body.
 */
package app.games.ui;

import app.player.ui.ArticleAdapter;

import common.HeaderBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.games.GameActivity;

/** Launched from Java: runs loadGame(binding, adapter), which loads the comments. */
public final class LoadCommentsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameActivity activity;
    public final HeaderBinding binding;
    public final ArticleAdapter adapter;

    public LoadCommentsTask(GameActivity activity, HeaderBinding binding, ArticleAdapter adapter, Continuation<?> completion) {
        this.activity = activity;
        this.binding = binding;
        this.adapter = adapter;
    }

    /**
     * Forwards the three stored values and the given continuation; loadGame's return, possibly the
     * suspended marker, goes back unchanged to the builder.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return LoadGameCoroutineKt.loadGame(activity, binding, adapter, completion);
    }
}
