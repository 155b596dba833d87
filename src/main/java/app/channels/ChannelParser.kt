@file:JvmName("ChannelParser")

package app.channels

import app.model.Channel
import app.model.ChannelList
import org.json.JSONObject

/** Reads a string field, treating a missing or JSON null value as "". */
private fun JSONObject.optStr(name: String): String = if (isNull(name)) "" else optString(name, "")

/** The channel list as the API sends it and ChannelsSaver writes it ("ok" is not required). */
fun parseChannels(json: JSONObject): ChannelList {
    val groups = LinkedHashMap<String, String>()
    json.optJSONObject("groups")?.let { g -> for (key in g.keys()) groups[key] = g.optStr(key) }
    val channels = arrayListOf<Channel>()
    json.optJSONArray("channels")?.let { a ->
        for (i in 0 until a.length()) {
            val o = a.optJSONObject(i) ?: continue
            val candidates = arrayListOf<String>()
            o.optJSONArray("candidates")?.let { c -> for (k in 0 until c.length()) candidates += c.optString(k) }
            channels += Channel(
                o.optStr("id"), o.optStr("label"), o.optStr("group"), o.optStr("quality"), o.optStr("icon"),
                o.optStr("logo"), o.optStr("accent"), o.optStr("format"), o.optStr("desc"), o.optStr("country"),
                o.optStr("site"), o.optStr("url"), candidates, if (o.isNull("now")) null else o.optString("now"),
            )
        }
    }
    return ChannelList(json.optStr("updated"), groups, channels)
}

fun parse(json: JSONObject): ChannelList = parseChannels(json)
