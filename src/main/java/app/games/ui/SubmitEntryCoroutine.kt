/*
 * Posts a comment for the current game; when the post succeeds it clears the input, rebinds the
 * list with the returned count and comments, and shows a toast, while a failure shows the
 * exception message or a fallback text.
 */
package app.games.ui

import android.widget.EditText
import app.network.ApiClient
import app.player.ui.ArticleAdapter
import common.HeaderBinding
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R
import org.ixtanex.djnow.games.GameActivity

/**
 * Posts comment to API then refreshes the comment list.
 * On success clears the entry field.
 */
internal suspend fun GameActivity.submitEntry(
    ttl: String,
    name: String,
    gameView: HeaderBinding,
    gameListener: ArticleAdapter
) {
    try {
        val (count, comments) = ApiClient.instance.postComment(game.slugKey, ttl, name)
        (gameView.commentInput as EditText).setText("")
        GameActivity.bindCommentList(gameListener, gameView, this, count, comments)
        showToast(getString(R.string.games_comment_posted))
    } catch (e: CancellationException) {
        // Rethrown so cancellation is not shown as a failed post.
        throw e
    } catch (e: Exception) {
        showToast(e.message ?: getString(R.string.games_comment_failed))
    }
}
