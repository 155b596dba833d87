package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.ArticleListFragment;

/** Pull-to-refresh of the news list (mode 14): a forced reload. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final ArticleListFragment fragment;

    public RefreshListener(int i, ArticleListFragment articleListFragment) {
        this.mode = i;
        this.fragment = articleListFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadArticles(true);
    }
}
