package app.ticket.work

import androidx.lifecycle.N_2
import kotlinx.coroutines.delay
import org.ixtanex.djnow.support.TicketActivity

suspend fun TicketActivity.launchTicketPolling() {
    N_2.e(this) {
        refreshTicket()
        while (true) {
            // Fetched once immediately, then every 20 seconds until cancelled.
            delay(20000L)
            refreshTicket()
        }
    }
}
