package listeners;

import android.content.Intent;

import app.games.ui.GameListFragment;
import app.model.Game;

import org.ixtanex.djnow.games.GameActivity;

/** Merged item callback; mode 3: a tapped game card opens the game screen. */
public class ItemActionListener {
    public final int mode;
    public final GameListFragment fragment;

    public ItemActionListener(int mode, GameListFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onGameClick(Game game) {
        fragment.startActivity(new Intent(fragment.requireContext(), GameActivity.class).putExtra("game", game));
    }
}
