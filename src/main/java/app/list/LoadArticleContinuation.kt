package app.list

import app.network.ApiClient
import org.ixtanex.djnow.news.ArticleActivity

/**
 * Loads the article with the given id and shows it, or shows the error state if loading fails.
 */
suspend fun ArticleActivity.loadArticle(articleId: String) {
    // Any exception from fetching or showing switches to the error state.
    try {
        val detail = ApiClient.instance.fetchArticle(articleId)
        showArticle(detail)
    } catch (e: Exception) {
        showError()
    }
}
