/*
 * Continuation object for a suspended call to ChannelsRepository.fetch. L$0, context, result and
 * label hold the state carried across the suspension, and resuming enters fetch again with this
 * object.
 */
package app.data;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelFetchContinuation extends ContinuationImpl {
    public Object L$0;
    public Context context;
    public Object result;
    public int label;
    public final ChannelsRepository channelsLoader;

    public ChannelFetchContinuation(ChannelsRepository channelsLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.channelsLoader = channelsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit in label marks that this is a
        // resumption of an existing continuation.
        this.label |= Integer.MIN_VALUE;
        // Passes null and false as the first two arguments. This object is passed back so fetch
        // can read its saved fields.
        return this.channelsLoader.fetch(null, false, this);
    }
}
