package app.games.ui

import android.view.View
import app.data.GameRepository
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R

/**
 * Fetches the game list through [GameRepository.loadGames] and updates the list UI.
 *
 * @param forceRefresh passed on to [GameRepository.loadGames].
 */
internal suspend fun GameListFragment.refreshList(forceRefresh: Boolean = true) {
    // The finally stops the swipe spinner whether loading succeeded or failed.
    try {
        try {
            val cache = GameRepository.loadGames(requireContext(), forceRefresh)
        // gameData is replaced only on success; a failed load keeps the previous list.
        gameData = cache
            binding.statusText.visibility = View.GONE
            GameListFragment.setupChips(this)
            applyFilters()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        // if the adapter already has data, keep showing it;
        // otherwise show the error string
        if (adapter.itemCount == 0) {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = getString(R.string.games_load_error)
            }
        }
    } finally {
        // the view may already be gone
        binding?.refreshLayout?.isRefreshing = false
    }
}
