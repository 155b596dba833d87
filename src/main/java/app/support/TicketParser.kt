/*
 * Messages keep their array order, and a missing messages array leaves the list empty; absent
 * fields become "" for text and 0 for times, as optString and optLong return.
 */
package app.support

import app.model.Ticket
import app.model.TicketMessage
import org.json.JSONObject

/** A ticket as the support API sends it; non-object messages are skipped. */
fun JSONObject.toTicket(): Ticket {
    val messages = arrayListOf<TicketMessage>()
    optJSONArray("messages")?.let { a ->
        for (i in 0 until a.length()) {
            val o = a.optJSONObject(i) ?: continue
            messages += TicketMessage(o.optLong("ts"), o.optString("from"), o.optString("name"), o.optString("body"), o.optString("source"))
        }
    }
    return Ticket(optString("id"), optString("subject"), optString("status"), optLong("created"), optLong("updated"), messages)
}
