package app.games.ui

import android.view.View
import app.network.ApiClient
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R
import org.ixtanex.djnow.games.GameActivity

/**
 * Handles the "Save" button tap on the name prompt inside the games hub.
 * Registers the entered name with the server.
 *
 * On success:
 *   - Stores both the returned player token and the display player name
 *     in GamePreferences
 *   - Hides the name prompt bar
 *   - Shows a welcome toast with the saved name
 *
 * On failure:
 *   - Surfaces the server error message, or a generic fallback
 */
internal suspend fun GameActivity.saveLogin(name: String) {
    // Any failure skips storing and hiding, so the name prompt stays open for another try.
    try {
        // Register the player with the server. Returns both a token and
        // the display name.
        val result = ApiClient.instance.registerArcadeUser(name)
        val newToken = result.first
        // The name returned by the server, not the typed one, is the one stored and shown in the
        // toast.
        val savedName = result.second

        // Persist both values — the token and the name we show in the UI
        prefs.prefs.edit().putString("player_token", newToken).apply()
        prefs.prefs.edit().putString("player_name", savedName).apply()

        // Dismiss the name prompt
        binding.namePromptBar.visibility = View.GONE

        // Welcome the player by name
        showToast(getString(R.string.games_toast_welcome, savedName))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The server's message is preferred; the fallback string only applies when the message is
        // null.
        showToast(e.message ?: getString(R.string.error_login_failed))
    }
}
