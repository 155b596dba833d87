package app.list

import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiClient

/**
 * Loads the on-this-day entry and the first promo and shows them on the unfiltered feed.
 */
suspend fun ArticleListFragment.loadPromos() {
    // Each fetch fails on its own; a failure keeps the previous value.
    try {
        otdItem = ApiClient.instance.fetchOnThisDay()
    } catch (e: Exception) {
    }
    try {
        promoItem = ApiClient.instance.fetchPromos("djnow").firstOrNull()
    } catch (e: Exception) {
    }
    // Promos are shown only on the unfiltered feed.
    if (searchQuery.isBlank() && category.isEmpty()) {
        val layoutManager =
            binding?.recyclerView?.layoutManager as? LinearLayoutManager
        // Scroll back to the top only when the list already shows its first item (or nothing)
        val scrollEmpty: Boolean = (layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 1) <= 0
        otdAdapter.setData(otdItem)
        promoAdapter.setData(promoItem)
        if (scrollEmpty) binding?.recyclerView?.scrollToPosition(0)
    }
}
