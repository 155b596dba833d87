package news;

import app.games.ui.GameListFragment;

/** The merged search watcher under the name the games grid uses (mode 1). */
public final class SearchWatcher extends app.news.ui.SearchWatcher {
    public SearchWatcher(int mode, GameListFragment fragment) {
        super(mode, fragment);
    }
}
