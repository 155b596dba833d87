package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.games.ui.GameListFragment;
import app.list.ArticleListFragment;

/** Merged pull-to-refresh listener: a forced reload of the games grid (mode 10) or the news list (mode 14). */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final Object fragment;

    public RefreshListener(int i, Object fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        switch (this.mode) {
            case 10:
                ((GameListFragment) this.fragment).loadGames(true);
                return;
            default:
                ((ArticleListFragment) this.fragment).loadArticles(true);
        }
    }
}
