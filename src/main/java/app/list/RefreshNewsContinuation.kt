package app.list

import app.data.ConnectivityChecker
import app.network.ApiClient

/**
 * Reloads the article feed, from the search endpoint when a query is set.
 */
suspend fun ArticleListFragment.refreshNews(forceRefresh: Boolean) {
        try {
            // Blank query loads the feed honoring forceRefresh; otherwise searches, capped at 50
            // results.
            articleFeed = if (searchQuery.isBlank()) {
                ConnectivityChecker.loadFeed(requireContext(), forceRefresh)
            } else {
                ApiClient.instance.fetchNews(
                    query = searchQuery,
                    limit = 50
                )
            }

            showFeed()
            binding!!.emptyText.visibility = android.view.View.GONE
            updateSections()
            setContentShown(true)
        } catch (e: Exception) {
            // Show empty message only if really nothing
            if (adapter.itemCount == 0) { binding!!.emptyText.visibility = android.view.View.VISIBLE; binding!!.emptyText.text = getString(2131886359) }
        } finally {
            // Runs on success and failure; binding is nullable, so safe calls are used.
            binding?.swipeRefresh?.isRefreshing = false
        }
}
