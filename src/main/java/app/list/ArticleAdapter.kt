/*
 * Turns articles into list rows: onCreateViewHolder inflates the row layout and binds its six
 * child views, and onBindViewHolder fills them from the article at that position. Text, label
 * style, tint, favorite star and image all depend on the article's fields and the favorite
 * checker, and clicks go to the caller's callbacks.
 */
package app.list

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import recycler.ListAdapter
import androidx.viewbinding.ViewBindings
import app.model.Article
import app.news.ui.ArticleItemCallback
import app.news.ui.FavoriteChecker
import coil.load
import databinding.ArticleItemBinding
import org.ixtanex.djnow.R

class ArticleAdapter(
    private val favoriteChecker: FavoriteChecker,
    @JvmField val onArticleClick: (Article) -> Unit,
    @JvmField val onShareClick: (Article) -> Unit,
    private val categoryColorProvider: (String) -> Int
) : ListAdapter<Article, SectionViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ArticleItemCallback<Article>(2)
    }

    /**
     * Looks up the child views one by one, recording each ID before its lookup so a failure
     * reports exactly which view was absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.excerpt
        val excerpt = ViewBindings.findChildViewById<TextView>(view, R.id.excerpt)
        if (excerpt != null) {
            missingId = R.id.category
            val category = ViewBindings.findChildViewById<TextView>(view, R.id.category)
            if (category != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.meta
                    val meta = ViewBindings.findChildViewById<TextView>(view, R.id.meta)
                    if (meta != null) {
                        missingId = R.id.favorite
                        val favorite = ViewBindings.findChildViewById<TextView>(view, R.id.favorite)
                        if (favorite != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                val root = view as LinearLayout
                                val binding = ArticleItemBinding(root, excerpt, category, image, meta, favorite, title)
                                return SectionViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // that missing ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val article = getItem(position)
        val binding = holder.binding

        binding.title.text = article.title
        binding.excerpt.also {
            it.text = article.excerpt
            it.isVisible = article.excerpt.isNotBlank()
        }

        val catLabel = binding.category
        val row = binding.root
        val cat = article.category
        val breaking = article.breaking
        if (breaking) {
            catLabel.text = row.context.getString(R.string.breaking)
            catLabel.setTypeface(null, Typeface.BOLD)
        } else {
            // Only the first character is uppercased, so "local news" becomes "Local news"; an
            // empty category is left as is because cat[0] would throw.
            catLabel.text = if (cat.isNotEmpty()) cat[0].uppercase() + cat.substring(1) else cat
            catLabel.setTypeface(null, Typeface.NORMAL)
        }
        val bgColor = if (breaking) row.context.getColor(R.color.breaking_red) else categoryColorProvider(cat)
        // Any exception from tinting, such as a label without a background drawable, is swallowed
        // and the label keeps its previous tint.
        try {
            catLabel.background.setTint(bgColor)
        } catch (_: Exception) {}

        // For readingTime 3 the text is the published value, a spaced middle dot, then the
        // formatted reading-time string for 3; zero or negative times show the published value
        // alone.
        binding.meta.text = buildString {
            append(article.published)
            val mins = article.readingTime
            if (mins > 0) { append("  ·  "); append(row.context.getString(R.string.news_min_read, mins)) }
        }

        // Favorite state picks both the star glyph and its color, filled and brand-colored for
        // favorites.
        val isFav = favoriteChecker.isFavorite(slug = article.slug)
        binding.favorite.also {
            it.text = if (isFav) "★" else "☆"
            it.setTextColor(row.context.getColor(
                if (favoriteChecker.isFavorite(slug = article.slug)) R.color.brand_red else R.color.text_hint))
        }

        val imgView = binding.image
        val imgUrl = article.image
        // Rows without an image URL hide the image view and skip loading.
        imgView.isVisible = imgUrl.isNotBlank()
        if (imgUrl.isNotBlank()) {
            imgView.load(data = imgUrl) { crossfade(enable = true) }
        }

        // Listeners are set on every bind, so a recycled row always reports the article it
        // currently shows.
        row.setOnClickListener { onArticleClick(article) }
        binding.favorite.setOnClickListener { onShareClick(article) }
    }
}
