/*
 * Holds coroutine state for the suspending PlayerActivity.load. When resumed, it stores the
 * result, sets the sign bit of label to mark the resume, and calls load again with itself so load
 * picks up from its saved state.
 */
package app.player.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.ixtanex.djnow.player.PlayerActivity;

public final class LoadContinuation extends ContinuationImpl {
    public PlayerActivity capturedActivity;
    public Object result;
    public int label;
    public final PlayerActivity activity;

    public LoadContinuation(PlayerActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerActivity.load(this.activity, this);
    }
}
