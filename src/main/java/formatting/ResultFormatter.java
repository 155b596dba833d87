package formatting;

import app.data.AppPreferences;
import app.games.ui.GameListFragment;
import app.model.Game;

import java.util.Objects;

/** Merged game callback; mode 2: the star toggles the game's favourite and the list shows the new state. */
public class ResultFormatter {
    public final AppPreferences prefs;
    public final int mode;
    public final GameListFragment fragment;

    public ResultFormatter(AppPreferences prefs, int mode, GameListFragment fragment) {
        this.prefs = prefs;
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void format(Game game) {
        prefs.toggleGameFavourite(game.slug);
        // DiffUtil sees an equal Game, so outside the fav filter the card is rebound by hand.
        if (Objects.equals(fragment.selectedFilter, "fav")) {
            fragment.applyFilters();
        } else {
            fragment.adapter.notifyItemChanged(fragment.adapter.getCurrentList().indexOf(game));
        }
    }
}
