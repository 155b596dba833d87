package app.list

import app.network.ApiClient
import org.ixtanex.djnow.news.ArticleActivity

/**
 * Likes the article with the given id and shows the returned like count; errors are ignored.
 */
suspend fun ArticleActivity.loadFavorite(articleId: String) {
    // On any failure, likeCount and its display stay as they were.
    try {
        val likes = ApiClient.instance.setLike(articleId, true)
        likeCount = likes.toInt()
        updateLikeCount()
    } catch (e: Exception) {
    }
}
