/*
 * Shows the stored ticket refs as item_ticket rows. A tap goes through ViewClickHandler with mode
 * 7 and the row's ref, and onTicketClick opens TicketActivity with that ticket's id and token as
 * extras. Assigning tickets redraws all rows.
 */
package app.ticket.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.TicketRef
import app.news.ui.ViewClickHandler
import org.ixtanex.djnow.R
import org.ixtanex.djnow.support.TicketActivity
import java.text.DateFormat
import java.util.Date

/** My tickets: subject, id, status and last update; a tap opens the conversation. */
class TicketAdapter(private val activity: Activity) : RecyclerView.Adapter<TicketAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var tickets: List<TicketRef> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ref = tickets[position]
        val view = holder.itemView
        // updated is in seconds and Date takes milliseconds, so 90 becomes 90000; the result is
        // shown in the device's medium date and short time style.
        val updated = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(ref.updated * 1000))
        view.findViewById<TextView>(R.id.title).text = ref.subject
        view.findViewById<TextView>(R.id.meta).text = activity.getString(R.string.ticket_row_meta, ref.id, ref.status, updated)
        // A new handler on each bind keeps a recycled row tied to the ref now at its position.
        view.setOnClickListener(ViewClickHandler(this, 7, ref))
    }

    /**
     * The token travels with the id, so the ticket screen receives both.
     */
    fun onTicketClick(ref: TicketRef) =
        activity.startActivity(Intent(activity, TicketActivity::class.java).putExtra("id", ref.id).putExtra("token", ref.token))
}
