/*
 * Continuation object for a suspended call to ChannelsRepository.load. Its fields keep the state
 * across the suspension, and resuming calls load again with this object.
 */
package app.data;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelsContinuation extends ContinuationImpl {
    public Object L$0;
    public Context context;
    public Object result;
    public int label;
    public final ChannelsRepository channelsLoader;

    public ChannelsContinuation(ChannelsRepository channelsLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.channelsLoader = channelsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set just before marks this as a resumption. The null argument is ignored in
        // favour of the fields of this continuation.
        return this.channelsLoader.load(null, this);
    }
}
