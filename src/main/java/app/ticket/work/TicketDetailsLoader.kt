/*
 * Posts a reply to the open ticket and shows the updated ticket, clearing the input on success.
 */
package app.ticket.work

import app.network.ApiClient
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R
import org.ixtanex.djnow.support.TicketActivity

suspend fun TicketActivity.loadTicketDetails(body: String, nick: String, email: String) {
    try {
        val updated = ApiClient.replyToTicket(ticketId!!, ticketToken!!, body)
        binding.replyInput.setText("")
        showTicket(updated)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        showToast(e.message ?: getString(R.string.msg_failed_reply))
    } finally {
        // Runs on every outcome, including cancellation, so the reply button never stays disabled.
        binding.replyButton.isEnabled = true
    }
}
