package app.data;

import android.content.Context;

import app.news.NewsParser;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;

import p3.p_2;

import y3.r_2;

/**
 * Loads news.json from the cache directory. On success the parsed feed is also stored in
 * NewsRepository.cached.
 */
public final class CachedNewsLoader extends j3.g implements p_2 {
    public final Context $context;

    public CachedNewsLoader(Context context, h3.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        r_2 coroutineScope = (r_2) obj;
        return ((CachedNewsLoader) j((h3.d_2) obj2, coroutineScope)).l(d3.l.a);
    }

    @Override
    public final h3.d_2 j(h3.d_2 continuation, Object obj) {
        return new CachedNewsLoader(this.$context, continuation);
    }

    @Override
    public final Object l(Object obj) {
        X1.f_2.O(obj);
        try {
            File file = new File(this.$context.getCacheDir(), "news.json");
            // A missing file, or any read or parse exception, gives null. The static cache is only
            // assigned on success.
            if (file.exists()) {
                return NewsRepository.cached = NewsParser.parseFeed(new JSONObject(FilesKt.readText(file, Charsets.UTF_8)));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
