/*
 * Captures the activity, commenter name, comment body, sheet binding and adapter at construction
 * so Java code can launch submitEntry with them as a coroutine body.
 */
package app.games.ui;

import app.player.ui.ArticleAdapter;

import common.HeaderBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.ixtanex.djnow.games.GameActivity;

/** Launched from Java: runs submitEntry(name, body, binding, adapter), which posts a comment. */
public final class PostCommentTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameActivity activity;
    public final String name;
    public final String body;
    public final HeaderBinding binding;
    public final ArticleAdapter adapter;

    public PostCommentTask(GameActivity activity, String name, String body, HeaderBinding binding, ArticleAdapter adapter, Continuation<?> completion) {
        this.activity = activity;
        this.name = name;
        this.body = body;
        this.binding = binding;
        this.adapter = adapter;
    }

    /**
     * The values are fixed per instance, so launching the same object twice runs submitEntry with
     * the same name and body again; the continuation passes straight through.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return SubmitEntryCoroutineKt.submitEntry(activity, name, body, binding, adapter, completion);
    }
}
