package app.games.ui

import app.network.ApiClient
import org.ixtanex.djnow.games.GameActivity

/** Sets a like and then refreshes the view with the returned count */
internal suspend fun GameActivity.loadRank(slug: String, increment: Boolean) {
    // On failure, the count and the view keep their previous state.
    try {
        commentCount = ApiClient.instance.setLike(slug, increment)
        updateThreadState()
    } catch (e: Exception) { }
}
