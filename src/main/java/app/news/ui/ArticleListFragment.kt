/*
 * Shows the live TV channel list under a row of filter chips. onCreateView inflates the views into
 * ChannelListBinding and attaches the adapter. onViewCreated starts the first load through
 * refreshChannels in the view's lifecycle scope, and pull-to-refresh starts it again.
 * populateChips rebuilds the chips from channelList, and updateChips filters channelList by
 * selectedCategory into the ChannelAdapter; updateChips does nothing until channelList is set.
 */
package app.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.AppPreferences
import app.model.Channel
import app.model.ChannelList
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch
import org.ixtanex.djnow.R

/** Views of the live TV tab (fragment_channels). */
class ChannelListBinding(@JvmField val root: View) {
    @JvmField val chipGroup: ChipGroup = root.findViewById(R.id.chipGroup)
    @JvmField val emptyText: TextView = root.findViewById(R.id.emptyText)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
}

/** The live TV tab: channels with chips for all, favourites and each channel group. */
class ArticleListFragment : Fragment() {
    var _binding: ChannelListBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so read it only between onCreateView and
     * onDestroyView.
     */
    val binding get() = _binding!!
    var channelList: ChannelList? = null
    /**
     * Chip key of the current filter: "all", "fav" or a channel group key; it lives on the
     * fragment, so it survives view recreation.
     */
    var selectedCategory = "all"
    /**
     * Created with the fragment, not the view, so it keeps its channels across view recreation;
     * onCreateView attaches it to each new RecyclerView.
     */
    val adapter = ChannelAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ChannelListBinding(inflater.inflate(R.layout.fragment_channels, container, false))
        _binding = b
        b.recycler.adapter = adapter
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setOnRefreshListener { refresh(true) }
        // Shows the spinner at once for the first load, which refresh(false) starts without a user
        // swipe.
        binding.swipeRefresh.isRefreshing = true
        refresh(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the old views; binding must not be read after this.
        _binding = null
    }

    private fun refresh(force: Boolean) {
        // Runs in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // first; force is true only for a user pull.
        viewLifecycleOwner.lifecycleScope.launch { refreshChannels(this@ArticleListFragment, force) }
    }

    fun populateChips() {
        // A LinkedHashMap keeps insertion order, so All and Favourites come first and the groups
        // follow in their own order; a group keyed "all" or "fav" replaces that label in place
        // rather than adding a chip.
        val chips = linkedMapOf("all" to getString(R.string.livetv_all), "fav" to getString(R.string.livetv_favourites))
        channelList?.groups?.forEach { (key, label) -> chips["$key"] = "$label" }
        // Clearing first lets populateChips run again after a reload without duplicating chips.
        binding.chipGroup.removeAllViews()
        for ((key, label) in chips) {
            binding.chipGroup.addView(Chip(requireContext()).apply {
                text = label
                tag = key
                isCheckable = true
                // Only the chip whose key equals selectedCategory starts checked.
                isChecked = key == selectedCategory
                setOnClickListener(ViewClickHandler(this@ArticleListFragment, 0, key))
            })
        }
    }

    /** Lists the channels of the selected chip. */
    fun updateChips() {
        // Nothing to filter before the first load.
        val list = channelList ?: return
        // A missing favourites set counts as empty, so the fav chip then lists no channels.
        val favourites = AppPreferences.Companion.getInstance(requireContext()).prefs.getStringSet("favourites", null).orEmpty()
        // Entries that are not Channel are dropped; with selectedCategory "sport" only channels
        // whose group is "sport" remain, and with "fav" only those whose id is in the saved set.
        adapter.channels = list.channels.filterIsInstance<Channel>().filter {
            when (selectedCategory) {
                "all" -> true
                "fav" -> it.id in favourites
                else -> it.group == selectedCategory
            }
        }
        // itemCount already reflects the new list, because the channels setter notifies the
        // adapter.
        binding.emptyText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        binding.emptyText.text = getString(R.string.livetv_empty)
    }
}
