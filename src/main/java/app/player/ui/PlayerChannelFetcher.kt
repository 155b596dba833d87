/*
 * Posts a chat message to the channel and refreshes the timeline only when the post succeeds.
 */
package app.player.ui

import app.network.ApiClient
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R
import org.ixtanex.djnow.player.PlayerActivity

suspend fun PlayerActivity.sendChatMessage(name: String, body: String) = try {
    ApiClient.postChatMessage(channel.id, name, body)
    refreshTimeline()
} catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation is not reported as a send failure.
    throw e
} catch (e: Exception) {
    showToast(e.message ?: getString(R.string.msg_failed_send)) // Surface send failure to user
}
