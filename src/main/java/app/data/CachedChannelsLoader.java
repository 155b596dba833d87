/*
 * Coroutine body that reads channels.json from the app cache directory and parses it with
 * ChannelParser.parse. It stores the result in ChannelsRepository.cached and returns it. invoke
 * makes a fresh instance through create and runs it with Unit. The body has no suspension point. A
 * missing file or any read or parse exception returns null and does not assign the cached field.
 */
package app.data;

import android.content.Context;

import app.channels.ChannelParser;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class CachedChannelsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public CachedChannelsLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CachedChannelsLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CachedChannelsLoader(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.$context.getCacheDir(), "channels.json");
            if (file.exists()) {
                // The assignment expression returns the parsed list, so the caller gets the same
                // object that was stored in the repository.
                return ChannelsRepository.cached = ChannelParser.parse(new JSONObject(FilesKt.readText(file, Charsets.UTF_8)));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
