/*
 * Creates a support ticket with device details and saves a reference to it locally. It then stores
 * the ticket's id and token on the activity and switches to the conversation view. On failure
 * other than cancellation, a toast appears and the submit button is re-enabled.
 */
package app.ticket.work

import android.os.Build
import app.data.AppPreferences
import app.model.TicketRef
import app.network.ApiClient
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R
import org.ixtanex.djnow.support.TicketActivity

suspend fun TicketActivity.submitTicket(nick: String, subject: String, email: String, body: String) = try {
    val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"
    val result     = ApiClient.createSupportTicket(nick, email, subject, body, "1.5.0", deviceInfo)
    val (id, token, ticket) = result

    // Persist the ticket locally
    val prefs = AppPreferences.getInstance(this)
    // Fills in the display name only when none is stored, so an existing name is kept.
    if (prefs.displayName.isNullOrBlank()) prefs.displayName = nick
    prefs.saveTicket(TicketRef(ticket.updated, id, token, ticket.subject, ticket.status))

    ticketId = id
    ticketToken = token
    showToast(getString(R.string.msg_ticket_created, id))
    showConversation()
    showTicket(ticket)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    showToast(e.message ?: getString(R.string.msg_failed_create_ticket))
    binding.submitButton.isEnabled = true
}
