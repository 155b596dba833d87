/*
 * Binds the channel list that ArticleListFragment.updateChips sets to item_channel rows. A tap
 * starts PlayerActivity with the tapped channel as the "channel" extra. Each assignment to
 * channels replaces the list and redraws every row.
 */
package app.news.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Channel
import app.player.ui.LayoutViewHolder
import org.ixtanex.djnow.R
import org.ixtanex.djnow.player.PlayerActivity
import viewbinding.HeaderBinding

/** Rows of the live TV list; a tap opens the channel in PlayerActivity. */
class ChannelAdapter(private val fragment: ArticleListFragment) : RecyclerView.Adapter<LayoutViewHolder>() {
    var channels: List<Channel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // There is no item diff, so every change rebinds all rows.
            notifyDataSetChanged()
        }

    override fun getItemCount() = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutViewHolder(HeaderBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)))

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        val channel = channels[position]
        holder.binding.icon.text = channel.icon
        holder.binding.title.text = channel.label
        // When now is null the description is shown instead: quality "HD" with desc "Daily news"
        // and no now gives "HD · Daily news".
        holder.binding.meta.text = "${channel.quality} · ${channel.now ?: channel.desc}"
        // The listener is set again on every bind, so a recycled row opens the channel that is now
        // at its position.
        holder.itemView.setOnClickListener {
            fragment.startActivity(Intent(fragment.requireContext(), PlayerActivity::class.java).putExtra("channel", channel))
        }
    }
}
