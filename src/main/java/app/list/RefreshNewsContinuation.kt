package app.list

import app.data.ConnectivityChecker
import app.network.ApiClient
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R

/**
 * Reloads the article feed, from the search endpoint when a query is set.
 */
suspend fun ArticleListFragment.refreshNews(forceRefresh: Boolean) {
        try {
            // The whole feed without a query loads honoring forceRefresh; a category or a query
            // asks the server for those articles, capped at 50 results.
            articleFeed = if (searchQuery.isBlank() && category.isEmpty()) {
                ConnectivityChecker.loadFeed(requireContext(), forceRefresh)
            } else {
                ApiClient.instance.fetchNews(
                    cat = category,
                    query = searchQuery,
                    limit = 50
                )
            }

            showFeed()
            binding!!.emptyText.visibility = android.view.View.GONE
            updateSections()
            setContentShown(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            setContentShown(true)
            // Show empty message only if really nothing
            if (adapter.itemCount == 0) { binding!!.emptyText.visibility = android.view.View.VISIBLE; binding!!.emptyText.text = getString(R.string.news_error) }
        } finally {
            // Runs on success and failure; binding is nullable, so safe calls are used.
            binding?.refreshLayout?.isRefreshing = false
        }
}
