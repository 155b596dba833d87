/*
 * Coroutine body that reads news.json from the app cache directory and parses it with
 * NewsParser.parseFeed. It stores the feed in NewsRepository.cached and returns it. invoke makes a
 * fresh instance through create and runs it with Unit. A missing file or any read or parse
 * exception returns null and does not assign the cached field.
 */
package app.data;

import android.content.Context;

import app.news.NewsParser;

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

public final class CachedNewsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public CachedNewsLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CachedNewsLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CachedNewsLoader(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.$context.getCacheDir(), "news.json");
            // The file holds the raw response text that NewsFetcher saved, so it is parsed the
            // same way as a live response.
            if (file.exists()) {
                return NewsRepository.cached = NewsParser.parseFeed(new JSONObject(FilesKt.readText(file, Charsets.UTF_8)));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
