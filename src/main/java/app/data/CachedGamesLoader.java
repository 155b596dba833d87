package app.data;

import android.content.Context;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;

import p3.p_2;

import y3.r_2;

/**
 * Loads games.json from the cache directory. On success the parsed list is also stored in
 * GamesRepository.cached.
 */
public final class CachedGamesLoader extends j3.g implements p_2 {
    public final Context $context;

    public CachedGamesLoader(Context context, h3.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        r_2 coroutineScope = (r_2) obj;
        return ((CachedGamesLoader) j((h3.d_2) obj2, coroutineScope)).l(d3.l.a);
    }

    @Override
    public final h3.d_2 j(h3.d_2 continuation, Object obj) {
        return new CachedGamesLoader(this.$context, continuation);
    }

    @Override
    public final Object l(Object obj) {
        X1.f_2.O(obj);
        try {
            File file = new File(this.$context.getCacheDir(), "games.json");
            // A missing file, or any read or parse exception, gives null. The static cache is only
            // assigned on success.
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
