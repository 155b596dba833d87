/*
 * Posts a comment under the channel's live key and shows the total and the list the server
 * returns. The input is cleared only after success, and failures other than cancellation become a
 * toast.
 */
package app.player.ui

import android.view.View
import app.network.ApiClient
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R
import org.ixtanex.djnow.player.PlayerActivity

suspend fun PlayerActivity.loadComments(name: String, body: String) = try {
    val (total, comments) = ApiClient.postComment(channel.liveKey, name, body)
    binding.commentInput.setText("")
    commentAdapter.submitList(comments)
    binding.commentCount.text = getString(R.string.placeholder_n_comments, total)
    // The empty view is shown only when the returned list holds no comments.
    binding.emptyView.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
    showToast(getString(R.string.msg_comment_su))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    showToast(e.message ?: getString(R.string.msg_failed_comment))
}
