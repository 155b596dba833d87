/*
 * While the activity is at least started, refreshes the ticket at once and then every 20 seconds.
 * repeatOnLifecycle cancels the loop when the activity stops and restarts it when it starts again.
 */
package app.ticket.work

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import org.ixtanex.djnow.support.TicketActivity

suspend fun TicketActivity.launchTicketPolling() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        refreshTicket()
        while (true) {
            delay(20000L)
            refreshTicket()
        }
    }
}
