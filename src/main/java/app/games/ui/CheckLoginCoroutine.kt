package app.games.ui

import android.view.View
import app.network.ApiClient
import org.ixtanex.djnow.R
import org.ixtanex.djnow.games.GameActivity

/**
 * Asks the server whether the game is already solved for this player.
 * If solved, show a toast.
 * If not solved — check if the player has a token.
 * If no token - show the inline name input bar
 */
internal suspend fun GameActivity.checkLogin() {
    try {
        // Stored token, or null when none is on file
        val trimmed = prefs.prefs.getString("player_token", "")?.ifBlank { null }
        // Only the second element, the solved flag, is read; a missing token is sent as null.
        val alreadyPlayed = ApiClient.instance.playArcade(game.slug, trimmed).second
        if (alreadyPlayed) {
            showToast(getString(R.string.games_solved_today))
        } else {
            // Not solved: offer the name prompt when no token is stored
            if (prefs.prefs.getString("player_token", "")?.isBlank() ?: true) {
                binding.namePromptBar.visibility = View.VISIBLE
                binding.namePromptBar.setOnClickListener(GameClickListener(this, 5)) }
        }
    } // failures are ignored: no name prompt or solve warning is shown
    catch (e: Exception) {
        return
    }
}
