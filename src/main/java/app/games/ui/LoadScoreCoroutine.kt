package app.games.ui

import app.network.ApiClient
import org.ixtanex.djnow.games.GameActivity

/**
 * Fetches the count (commentCount) for the current game, falling back to 0
 * on failure, and refreshes the view.
 */
internal suspend fun GameActivity.loadScore() {
    // A failed fetch resets the count to 0, and the view still refreshes.
    commentCount = try {
        ApiClient.instance.fetchLikes(game.slugKey)
    } catch (e: Exception) { 0 }
    // Update the shown count
    updateThreadState()
}
