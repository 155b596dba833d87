/*
 * Holds the views of the news list screen as final fields so code can reach them without repeated
 * lookups; the constructor only stores what it is given.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

/** Views of the news list layout (fragment_news). */
public final class ArticleListBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    public final TextView emptyText;
    public final TextView hintView;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Every view arrives already found; nothing is looked up or checked for null here, so the
     * caller decides how the layout is inflated.
     */
    public ArticleListBinding(LinearLayout root, ChipGroup chipGroup, TextView emptyText, TextView hintView, RecyclerView recyclerView, EditText searchInput, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.emptyText = emptyText;
        this.hintView = hintView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
    }
}
