package app.data;

import android.content.Context;

import app.channels.ChannelParser;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONObject;

import p3.p_2;

import y3.r_2;

/**
 * Loads channels.json from the cache directory and, if parsing succeeds, also stores the result in
 * ChannelsRepository.cached.
 */
public final class CachedChannelsLoader extends j3.g implements p_2 {
    public final Context $context;

    public CachedChannelsLoader(Context context, h3.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }
    
    @Override
    public final Object i(Object obj, Object obj2) {
        r_2 coroutineScope = (r_2) obj;
        return ((CachedChannelsLoader) j((h3.d_2) obj2, coroutineScope)).l(d3.l.a);
    }

    @Override
    public final h3.d_2 j(h3.d_2 continuation, Object obj) {
        return new CachedChannelsLoader(this.$context, continuation);
    }

    @Override
    public final Object l(Object obj) {
        X1.f_2.O(obj);
        try {
            File file = new File(this.$context.getCacheDir(), "channels.json");
            // A missing file gives null and leaves the static cache as it was. Any exception while
            // reading or parsing also gives null.
            if (file.exists()) {
                return ChannelsRepository.cached = ChannelParser.parse(new JSONObject(FilesKt.readText(file, Charsets.UTF_8)));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
