/*
 * Routes clicks from chips, article links, related-article rows and list items through one
 * View.OnClickListener, casting target and argument to the types the chosen branch expects. The
 * chip branches store the chosen category on their fragment, check only the chip whose tag equals
 * it, and then refresh that fragment's list. The other branches pass argument on to an activity
 * method, a new activity or an adapter callback.
 */
package app.news.ui

import android.content.Context
import android.content.Intent
import android.view.View
import app.games.ui.GameListFragment
import app.list.ItemListAdapter
import app.list.ArticleListFragment as ItemListFragment
import app.model.ArticleDetail
import app.model.EpgEntry
import app.model.OtdArticle
import app.model.RelatedArticle
import app.model.TicketRef
import app.player.ui.ScheduleAdapter
import app.ticket.ui.TicketAdapter
import com.google.android.material.chip.Chip
import org.ixtanex.djnow.news.ArticleActivity

// One listener type for several click handlers; `kind` selects the handler,
// `target` is its receiver and `argument` the value it was created with.
class ViewClickHandler(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 0 to 6 falls through to the ticket branch. If kind does not match the
        // types of target and argument, the cast throws a ClassCastException when the view is
        // clicked.
        when (kind) {
            0 -> {
                val fragment = target as ArticleListFragment
                val category = argument as String
                fragment.selectedCategory = category
                val childCount = fragment.binding.chipGroup.childCount
                for (i in 0 until childCount) {
                    val chip = fragment.binding.chipGroup.getChildAt(i) as Chip
                    // Tags are compared with equals, so exactly one matching chip ends up checked.
                    // For example, category "sports" checks the chip tagged "sports" and unchecks
                    // every other chip. Each child of the group must be a Chip, or the cast fails.
                    chip.isChecked = chip.tag == category
                }
                fragment.updateChips()
            }
            1 -> {
                val fragment = target as GameListFragment
                val category = argument as String
                fragment.selectedFilter = category
                val childCount = fragment.binding.chipGroup.childCount
                for (i in 0 until childCount) {
                    val chip = fragment.binding.chipGroup.getChildAt(i) as Chip
                    chip.isChecked = chip.tag == category
                }
                fragment.applyFilters()
            }
            2 -> {
                val link = (argument as ArticleDetail).url
                (target as ArticleActivity).openLink(link)
            }
            3 -> {
                val context: Context = target as ArticleActivity
                val intent = Intent(context, ArticleActivity::class.java)
                val related = argument as RelatedArticle
                // The activity acts as the Context and starts a fresh ArticleActivity for the
                // related article.
                context.startActivity(
                    intent.putExtra("url", related.url)
                        .putExtra("title", related.title)
                        .putExtra("slug", related.slug)
                )
            }
            4 -> {
                val fragment = target as ItemListFragment
                val category = argument as String
                fragment.category = category
                val childCount = fragment.binding.chipGroup.childCount
                for (i in 0 until childCount) {
                    val chip = fragment.binding.chipGroup.getChildAt(i) as Chip
                    chip.isChecked = chip.tag == category
                }
                fragment.loadArticles(false)
            }
            5 -> {
                (target as ItemListAdapter).onClick.invoke(argument as OtdArticle)
            }
            // onEntryClick is nullable, so the click does nothing while no callback is set.
            6 -> {
                (target as ScheduleAdapter).onEntryClick?.invoke(argument as EpgEntry)
            }
            else -> {
                (target as TicketAdapter).onTicketClick(argument as TicketRef)
            }
        }
    }
}
