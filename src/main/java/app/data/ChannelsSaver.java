package app.data;

import android.content.Context;

import app.model.ChannelList;
import app.model.Channel;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

import p3.p_2;

import y3.r_2;

/**
 * Writes the channel list to channels.json in the cache directory, the same file name that
 * CachedChannelsLoader reads.
 */
public final class ChannelsSaver extends j3.g implements p_2 {
    public final ChannelList channelState;
    public final Context context;

    public ChannelsSaver(ChannelList channelState, Context context, h3.d_2 continuation) {
        super(2, continuation);
        this.channelState = channelState;
        this.context = context;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        r_2 coroutineScope = (r_2) obj;
        ChannelsSaver create = (ChannelsSaver) j((h3.d_2) obj2, coroutineScope);
        d3.l unit = d3.l.a;
        // The body's own return value is dropped, so this method always returns unit.
        create.l(unit);
        return unit;
    }

    @Override
    public final h3.d_2 j(h3.d_2 continuation, Object obj) {
        return new ChannelsSaver(this.channelState, this.context, continuation);
    }

    @Override
    public final Object l(Object obj) {

        ChannelList channelList = channelState;
        X1.f_2.O(obj);
        try {
            JSONObject json = new JSONObject();
            json.put("updated", channelList.updated);
            JSONObject groupsJson = new JSONObject();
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
                // The raw Collection cast selects JSONArray's collection constructor, so each
                // candidate becomes an array element and the list is not stored as one opaque
                // value.
                channelJson.put("candidates", new JSONArray((Collection) channel.candidates));
                // now is written only when non-null. Channels without it have no "now" key at all.
                String str = channel.now;
                if (str != null) {
                    channelJson.put("now", str);
                }
                channelsJson.put(channelJson);
            }
            json.put("channels", channelsJson);
            // The whole document is built in memory first, so a failure partway through leaves the
            // previous file untouched.
            FilesKt.writeText(new File(this.context.getCacheDir(), "channels.json"), json.toString(), Charsets.UTF_8);
            return d3.l.a;
        } catch (Exception e) {
            return d3.l.a;
        }
    }
}
