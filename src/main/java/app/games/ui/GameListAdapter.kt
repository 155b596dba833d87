package app.games.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import recycler.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Game
import app.news.ui.ArticleItemCallback
import app.news.ui.FavoriteChecker
import coil.imageLoader
import coil.request.ImageRequest
import databinding.GameItemBinding
import formatting.ResultFormatter
import listeners.ItemActionListener
import org.ixtanex.djnow.R

/**
 * Replace hyphens with spaces and capitalise the first letter of a string.
 */
private fun String.capitalizeFirst(): String = replace('-', ' ').replaceFirstChar { it.uppercase() }

/**
 * Binds Game items into cards; a card tap goes to appState, a star tap to scoreFormatter.
 */
class GameListAdapter(
    // favourite lookup for the star
    private val favoriteRepo: FavoriteChecker,
    val appState: ItemActionListener,
    val scoreFormatter: ResultFormatter

) : ListAdapter<Game, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        // diff callback for game items
        val DIFF_CALLBACK = ArticleItemCallback<Game>(1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = getItem(position)
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        val b = (holder as ItemViewHolder).binding

        // banner image, or the icon when there is no banner
        val tile = b.banner
        val imageUrl = game.banner.ifBlank { game.icon }
        val tileRequest = ImageRequest.Builder(tile.context)
        tileRequest.data(imageUrl)
        tileRequest.target(tile)
            .crossfade(true)
            .placeholder(R.color.bg_input) // shown while the image loads
        tile.context.imageLoader.enqueue(tileRequest.build())

        // 1) Game title
        b.title.text = game.title
        // 2) Category followed by played count (hidden if not >0)
        val card = b.root

        // E.g. "word-games" with 12 plays gives "Word games" plus 12 via game_card_meta; 0 plays
        // gives just "Word games".
        b.meta.text =
            if (game.plays > 0) card.context.getString(R.string.game_card_meta,game.category.capitalizeFirst(), game.plays)
            else game.category.capitalizeFirst()

        // 3) Favorite
        val starView = b.favoriteStar
        // The star reflects isFavorite only at bind time, so a toggle shows once the item is
        // rebound.
        starView.text  = if (favoriteRepo.isFavorite(game.slug)) "★" else "☆"
        // Star colour changes to show the state
        starView.setTextColor(card.context.getColor(
            if (favoriteRepo.isFavorite(game.slug)) R.color.brand_red else R.color.text_hint
        ))


        // Card tap
        card.setOnClickListener {
            // Listeners are reset on every bind so a recycled card uses its current game.
            appState.onGameClick(game)
        }
        // Star tap toggles favourite
        starView.setOnClickListener {
            scoreFormatter.format(game)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val binding = GameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }
}
