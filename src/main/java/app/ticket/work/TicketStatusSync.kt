package app.ticket.work

import app.data.AppPreferences
import app.network.ApiClient

/**
 * Checks all stored tickets for status changes from the server.
 * Silently updates local ticket state if status or updated timestamp changed.
 */
suspend fun TicketRefreshHost.syncTickets(source: AppPreferences) {
    var hasChanges = false

    // Check each ticket for updates
    for (ticket in source.tickets) {
        // A failed fetch skips just that ticket; the loop continues.
        try {
            val fresh = ApiClient.fetchTicket(ticket.id, ticket.token)
            // A change in either field triggers a save; unchanged tickets are never rewritten.
            if (fresh.status != ticket.status || fresh.updated != ticket.updated) {
                // Status or timestamp changed — update local copy
                ticket.status  = fresh.status
                ticket.updated = fresh.updated
                source.saveTicket(ticket)
                hasChanges = true
            }
        } catch (_: Exception) {
            // Silently ignore individual ticket check failures
        }
    }

    // Refresh if anything changed
    if (hasChanges && refreshJob != null) {
        // Refresh runs once after the loop, and only while refreshJob is set.
        refresh()
    }
}
