/*
 * Coroutine body that turns a ChannelList into JSON and writes it to channels.json in the cache
 * directory, the file that CachedChannelsLoader reads back. The output has "updated", a "groups"
 * object and a "channels" array with one object per channel. invoke runs a fresh copy made by
 * create and always returns Unit. Any exception while building or writing is swallowed, so a
 * failed save gives the caller no error.
 */
package app.data;

import android.content.Context;

import app.model.ChannelList;
import app.model.Channel;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelList channelState;
    public final Context context;

    public ChannelsSaver(ChannelList channelState, Context context, Continuation continuation) {
        super(2, continuation);
        this.channelState = channelState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ChannelsSaver create = (ChannelsSaver) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        // Returns Unit whatever invokeSuspend returned, so callers cannot tell a successful save
        // from a swallowed failure.
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelsSaver(this.channelState, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ChannelList channelList = channelState;
        ResultKt.throwOnFailure(obj);
        try {
            JSONObject json = new JSONObject();
            json.put("updated", channelList.updated);
            JSONObject groupsJson = new JSONObject();
            // Groups are copied entry by entry as string-to-string pairs, in the map's iteration
            // order.
            for (Map.Entry<String, String> entry : channelList.groups.entrySet()) {
                groupsJson.put(entry.getKey(), entry.getValue());
            }
            json.put("groups", groupsJson);
            JSONArray channelsJson = new JSONArray();
            for (Channel channel : channelList.channels) {
                JSONObject channelJson = new JSONObject();
                channelJson.put("id", channel.id);
                channelJson.put("label", channel.label);
                channelJson.put("group", channel.group);
                channelJson.put("quality", channel.quality);
                channelJson.put("icon", channel.icon);
                channelJson.put("logo", channel.logo);
                channelJson.put("accent", channel.accent);
                channelJson.put("format", channel.format);
                channelJson.put("desc", channel.desc);
                channelJson.put("country", channel.country);
                channelJson.put("site", channel.site);
                channelJson.put("url", channel.url);
                // Candidates are copied into a new JSONArray, so later changes to the channel's
                // collection do not affect the saved JSON.
                channelJson.put("candidates", new JSONArray((Collection) channel.candidates));
                String str = channel.now;
                // now is written only when it is non-null. The other fields are put
                // unconditionally, and org.json's put with a null value removes the key rather
                // than storing JSON null.
                if (str != null) {
                    channelJson.put("now", str);
                }
                channelsJson.put(channelJson);
            }
            json.put("channels", channelsJson);
            // writeText replaces the whole file with UTF-8 text.
            FilesKt.writeText(new File(this.context.getCacheDir(), "channels.json"), json.toString(), Charsets.UTF_8);
            return Unit.INSTANCE;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }
}
