/*
 * Click handler bound to one Game from a GameListAdapter. The mode fixed at construction decides
 * whether a click sends the game to the adapter's app state or to its score formatter.
 */
package app.games.ui;

import android.view.View;

import app.model.Game;

/**
 * Mode 0 opens the game through the adapter's appState. Any other value passes it to
 * scoreFormatter.format.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final GameListAdapter owner;
    public final Game item;

    /**
     * The constructor takes the mode as its last argument, after the adapter and the game.
     */
    public ActionClickListener(GameListAdapter gameListAdapter, Game game, int i) {
        this.mode = i;
        this.owner = gameListAdapter;
        this.item = game;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.getAppState().onGameClick(this.item);
                return;
            default:
                this.owner.getScoreFormatter().format(this.item);
                return;
        }
    }
}
