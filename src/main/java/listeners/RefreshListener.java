package listeners;

import app.games.ui.GameListFragment;

/** The merged refresh listener under the name the games grid uses (mode 10). */
public final class RefreshListener extends app.callback.RefreshListener {
    public RefreshListener(int mode, GameListFragment fragment) {
        super(mode, fragment);
    }
}
