package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.games.ui.GameListFragment;

/** Merged refresh listener; mode 10: pulling the games grid forces a reload. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final GameListFragment fragment;

    public RefreshListener(int mode, GameListFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadGames(true);
    }
}
