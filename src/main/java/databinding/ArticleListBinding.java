/*
 * Holds the views of a list screen: filter chips, empty and status texts, the list, the search
 * field and the pull-to-refresh wrapper. The constructor only stores the seven views it is given,
 * and all of them are final. Finding the views in the layout is the caller's job.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

/** Binding of a list screen: chips, empty text, status text, list, search field, pull-to-refresh. */
public final class ArticleListBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    public final TextView emptyView;
    public final TextView statusText;
    public final RecyclerView recycler;
    public final EditText searchInput;
    public final SwipeRefreshLayout refreshLayout;

    public ArticleListBinding(LinearLayout root, ChipGroup chipGroup, TextView emptyView, TextView statusText,
            RecyclerView recycler, EditText searchInput, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.emptyView = emptyView;
        this.statusText = statusText;
        this.recycler = recycler;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
    }
}
