/*
 * Runs the support screen. TicketBinding finds the form and conversation views, and TicketActivity
 * shows the new-ticket form above the stored ticket list, switching to the conversation when an
 * "id" extra is given. Submit and reply check their input, disable their button and launch
 * submitTicket or loadTicketDetails in the lifecycle scope. A ticket sync job runs from onStart to
 * onStop, polling is launched in onCreate, and refreshTicket reloads the shown ticket, draws it
 * with showTicket and stores a TicketRef.
 */
package org.ixtanex.djnow.support

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import j.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.data.AppPreferences
import app.model.Ticket
import app.model.TicketMessage
import app.model.TicketRef
import app.network.ApiClient
import app.ticket.ui.TicketAdapter
import app.ticket.work.TicketRefreshHost
import app.ticket.work.launchTicketPolling
import app.ticket.work.loadTicketDetails
import app.ticket.work.submitTicket
import app.ticket.work.syncTickets
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.ixtanex.djnow.R
import java.text.DateFormat
import java.util.Date

/** Binding of activity_ticket: the new-ticket form with my tickets, and the conversation. */
class TicketBinding(val root: View) {
    val form: View = root.findViewById(R.id.ticketForm)
    val conversation: View = root.findViewById(R.id.conversation)
    val nameInput: EditText = root.findViewById(R.id.nameInput)
    val emailInput: EditText = root.findViewById(R.id.emailInput)
    val subjectInput: EditText = root.findViewById(R.id.subjectInput)
    val messageInput: EditText = root.findViewById(R.id.messageInput)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    val ticketList: RecyclerView = root.findViewById(R.id.ticketList)
    val subject: TextView = root.findViewById(R.id.title)
    val status: TextView = root.findViewById(R.id.statusText)
    val messages: LinearLayout = root.findViewById(R.id.messages)
    val replyInput: EditText = root.findViewById(R.id.replyInput)
    val replyButton: Button = root.findViewById(R.id.replyButton)
}

/** Support: a new ticket, my tickets, and one ticket's conversation (extras "id" and "token"). */
class TicketActivity : AppCompatActivity() {
    lateinit var binding: TicketBinding
    private lateinit var prefs: AppPreferences
    private lateinit var host: TicketRefreshHost
    var ticketId: String? = null
    var ticketToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent; setContentView then gives the root full-size params.
        binding = TicketBinding(layoutInflater.inflate(R.layout.activity_ticket, null))
        setContentView(binding.root)
        prefs = AppPreferences.getInstance(this)
        // The host holds both the adapter and the refresh job, and the list is bound to the host's
        // adapter.
        host = TicketRefreshHost(prefs, TicketAdapter(this))
        binding.ticketList.adapter = host.adapter
        host.refresh()
        binding.nameInput.setText(prefs.displayName)
        binding.submitButton.setOnClickListener { submit() }
        binding.replyButton.setOnClickListener { reply() }
        // The extras are read after the listeners are set; a non-null id alone switches to the
        // conversation, while refreshTicket also needs the token.
        ticketId = intent.getStringExtra("id")
        ticketToken = intent.getStringExtra("token")
        if (ticketId != null) showConversation()
        // Launched in the lifecycle scope, so polling ends when the activity is destroyed.
        lifecycleScope.launch { launchTicketPolling() }
    }

    override fun onStart() {
        super.onStart()
        // Set before the sync starts: a sync that ends without suspending still finds it set.
        host.refreshJob = lifecycleScope.launch(start = CoroutineStart.LAZY) { host.syncTickets(prefs) }
        host.refreshJob?.start()
    }

    override fun onStop() {
        // Cancelling and clearing the job pairs with onStart, so each visible period gets its own
        // sync job and none outlives the stop.
        host.refreshJob?.cancel()
        host.refreshJob = null
        super.onStop()
    }

    private fun submit() {
        val b = binding
        val name = b.nameInput.text.toString().trim()
        val email = b.emailInput.text.toString().trim()
        val subject = b.subjectInput.text.toString().trim()
        val body = b.messageInput.text.toString().trim()
        // Checks run in order and the first failing one picks the message; e.g. a one-letter name
        // with a bad email reports only ticket_need_name.
        val refusal = when {
            name.length < 2 -> R.string.ticket_need_name
            // The pattern has to match the whole trimmed email string.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.ticket_need_email
            subject.isEmpty() -> R.string.ticket_need_subject
            body.isEmpty() -> R.string.ticket_need_message
            else -> null
        }
        if (refusal != null) return showToast(getString(refusal))
        // Disabled before the launch so a second tap cannot start another submit.
        b.submitButton.isEnabled = false
        lifecycleScope.launch { submitTicket(name, subject, email, body) }
    }

    private fun reply() {
        val body = binding.replyInput.text.toString().trim()
        // A reply that is empty after trimming does nothing and leaves the button enabled.
        if (body.isEmpty()) return
        binding.replyButton.isEnabled = false
        // The name and email go along as typed, without trimming or the checks that submit
        // applies.
        lifecycleScope.launch { loadTicketDetails(body, binding.nameInput.text.toString(), binding.emailInput.text.toString()) }
    }

    fun showConversation() {
        binding.form.visibility = View.GONE
        binding.conversation.visibility = View.VISIBLE
    }

    fun showTicket(ticket: Ticket) {
        binding.subject.text = ticket.subject
        binding.status.text = getString(R.string.ticket_status, ticket.status)
        // Old rows are removed first, so each call redraws the full message list.
        binding.messages.removeAllViews()
        for (m in ticket.messages) {
            m as TicketMessage
            val row = layoutInflater.inflate(R.layout.item_comment, binding.messages, false)
            // take(1) gives an empty string for an empty name, so the initial is blank rather than
            // failing.
            row.findViewById<TextView>(R.id.initial).text = m.name.take(1).uppercase()
            row.findViewById<TextView>(R.id.name).text = m.name
            // m.ts is multiplied by 1000, so it is taken as seconds, because Date needs
            // milliseconds.
            row.findViewById<TextView>(R.id.date).text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(m.ts * 1000))
            // The badge shows only for messages whose source equals the literal here.
            row.findViewById<View>(R.id.badge).visibility = if (m.source == "arliai") View.VISIBLE else View.GONE
            row.findViewById<TextView>(R.id.body).text = m.body
            binding.messages.addView(row)
        }
    }

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /** Reloads the shown ticket and keeps its stored status; errors are ignored. */
    suspend fun refreshTicket() {
        // Nothing is fetched unless both the id and the token are set.
        val id = ticketId ?: return
        val token = ticketToken ?: return
        try {
            val t = ApiClient.fetchTicket(id, token)
            showTicket(t)
            // The stored ref is rebuilt from the fetched ticket, so its subject, status and update
            // time follow the server.
            prefs.saveTicket(TicketRef(t.updated, id, token, t.subject, t.status))
        } catch (_: Exception) {
        }
    }
}
