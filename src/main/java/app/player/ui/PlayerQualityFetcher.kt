/*
 * Sends a like or unlike for the live key, then stores the returned count and updates the label.
 */
package app.player.ui

import app.network.ApiClient
import org.ixtanex.djnow.player.PlayerActivity

suspend fun PlayerActivity.fetchQuality(liveKey: String, isLiking: Boolean) = try {
    likeCount = ApiClient.setLike(liveKey, isLiking)
    updateQualityLabel()
} catch (_: Exception) {
    // Failures are ignored
}
