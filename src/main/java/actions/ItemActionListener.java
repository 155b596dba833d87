package actions;

import app.games.ui.GameListFragment;

/** The games tab's card callback under the name GameListFragment uses; listeners.ItemActionListener does the work. */
public final class ItemActionListener extends listeners.ItemActionListener {
    public ItemActionListener(int mode, GameListFragment fragment) {
        super(mode, fragment);
    }
}
