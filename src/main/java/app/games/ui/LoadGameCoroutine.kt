package app.games.ui

import android.view.View
import android.widget.TextView
import app.network.ApiClient
import app.player.ui.ArticleAdapter
import common.HeaderBinding
import org.ixtanex.djnow.games.GameActivity

/** Fetches the comments for this game and binds them into the comment list */
internal suspend fun GameActivity.loadGame(gameView: HeaderBinding, gameListener: ArticleAdapter) {
    // 1. Fetch comments for this game from API
    // 2. Pass count and comments on for display
    try {
        // Count and comments come from one response, so they are always bound together.
        val (count, comments) = ApiClient.instance.fetchComments(game.slugKey)
        GameActivity.bindCommentList(gameListener, gameView, this, count, comments)
    } catch (e: Exception) {
        // Fetching or binding failed: show the error text
        (gameView.errorText as TextView).visibility = View.VISIBLE
    }
}
