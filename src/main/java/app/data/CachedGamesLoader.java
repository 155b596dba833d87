/*
 * Coroutine body that reads games.json from the app cache directory, passes the text as a
 * JSONObject to T3.d_2.x, and stores that result in GamesRepository.cached before returning it.
 * invoke makes a fresh instance through create and runs it with Unit. A missing file or any
 * exception returns null and does not assign the cached field.
 */
package app.data;

import android.content.Context;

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

public final class CachedGamesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public CachedGamesLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CachedGamesLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CachedGamesLoader(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.$context.getCacheDir(), "games.json");
            // The file is the raw response text written by GamesFetcher, so it is decoded here the
            // same way as a fresh response.
            if (file.exists()) {
                String text = FilesKt.readText(file, Charsets.UTF_8);
                return GamesRepository.cached = T3.d_2.x(new JSONObject(text));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
