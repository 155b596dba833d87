package app.ticket.work

import app.data.AppPreferences
import app.ticket.ui.TicketAdapter
import kotlinx.coroutines.Job

/** The my-tickets list; [syncTickets] refreshes it while [refreshJob] runs. */
class TicketRefreshHost(private val prefs: AppPreferences, val adapter: TicketAdapter) {
    var refreshJob: Job? = null

    fun refresh() {
        adapter.tickets = prefs.tickets
    }
}
