package app.data;

import android.content.Context;

import app.errors.ApiException;
import app.model.NewsFeed;
import app.network.ApiClient;
import app.news.NewsParser;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Coroutine body that fetches up to 50 news items over HTTP with the shared OkHttpClient and
 * rejects responses whose JSON "ok" is not true. It parses the body with NewsParser.parseFeed and
 * stores the feed in NewsRepository.cached with the time in cachedAt. The raw text is then saved
 * to news.json for CachedNewsLoader. The call uses blocking execute(), so the caller's dispatcher
 * decides which thread waits. Network, JSON and API errors propagate through rethrow; only a
 * failed cache write is ignored.
 */
public final class NewsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public NewsFetcher(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((NewsFetcher) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NewsFetcher(this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String string;

            ResultKt.throwOnFailure(obj);
            ApiClient apiClient = ApiClient.instance;
            OkHttpClient client = ApiClient.getStore();
            Request.Builder builder = new Request.Builder();
            builder.url("https://portal.example/api/app-news?limit=50");
            builder.method("GET", null);
            // The HTTP status is not inspected. Success depends only on the "ok" field of the
            // body.
            Response execute = client.newCall(builder.build()).execute();
            try {
                ResponseBody body = execute.body();
                if (body != null) {
                    string = body.string();
                } else {
                    // A null body becomes "", which the JSONObject constructor rejects with a
                    // JSONException.
                    string = "";
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(execute, th);
                }
            }
            // This is the close on the success path. When reading the body throws, the response is
            // passed to CloseableKt.closeFinally instead.
            execute.close();
            JSONObject json = new JSONObject(string);
            // A missing "ok" counts as false. A blank or missing "error" gives the message
            // "Request failed.".
            if (!json.optBoolean("ok")) {
                String error = json.optString("error");
                if (StringsKt.isBlank(error)) {
                    error = "Request failed.";
                }
                throw new ApiException(error);
            }
            NewsFeed parseFeed = NewsParser.parseFeed(json);
            // The cache and cachedAt, in epoch milliseconds, are set before the file write, so a
            // failed write does not stop the in-memory update.
            NewsRepository.cached = parseFeed;
            NewsRepository.cachedAt = System.currentTimeMillis();
            try {
                // The text is saved exactly as received, so CachedNewsLoader parses the same JSON
                // through parseFeed.
                FilesKt.writeText(new File(this.$context.getCacheDir(), "news.json"), string, Charsets.UTF_8);
            } catch (Exception e) {
            }
            return parseFeed;
        } catch (Throwable th2) {
            // Passes IOException, JSONException and ApiException to the caller unchanged without
            // declaring them.
            throw rethrow(th2);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
