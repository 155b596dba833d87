package app.data

import android.content.Context
import app.model.ChannelList
import app.model.GameList
import app.model.NewsFeed

/** The name the Kotlin callers use for [GamesRepository.fetch]. */
object GameRepository {
    suspend fun loadGames(context: Context, force: Boolean): GameList = GamesRepository.INSTANCE.fetch(context, force)
}

/** The name the Kotlin callers use for [NewsRepository.fetch]. */
object ConnectivityChecker {
    suspend fun loadFeed(context: Context, force: Boolean): NewsFeed = NewsRepository.INSTANCE.fetch(context, force)
}

/** The name the Kotlin callers use for [ChannelsRepository.fetch]. */
object ChannelRepository {
    suspend fun refresh(context: Context, force: Boolean): ChannelList = ChannelsRepository.INSTANCE.fetch(context, force)
}
