package app.news.ui

import android.view.View
import app.data.ChannelRepository
import kotlinx.coroutines.CancellationException
import org.ixtanex.djnow.R

// Reloads the channel list. On failure the current list stays; the error text
// is shown only when nothing is listed yet. The refresh indicator always stops.
suspend fun refreshChannels(fragment: ArticleListFragment, forceRefresh: Boolean) {
    try {
        val channelList = ChannelRepository.refresh(fragment.requireContext(), forceRefresh)
        fragment.channelList = channelList
        fragment.binding.emptyText.visibility = View.GONE
        fragment.populateChips()
        fragment.updateChips()
        // The finally block still runs after this return, so the indicator also stops on success.
        return
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (fragment.adapter.itemCount == 0) {
            fragment.binding.emptyText.visibility = View.VISIBLE
            fragment.binding.emptyText.text = fragment.getString(R.string.error_network)
        }
    } finally {
        // The view may be gone when the refresh ends, so this uses nullable _binding instead of
        // binding.
        fragment._binding?.swipeRefresh?.isRefreshing = false
    }
}
