package navigation;

import app.data.AppPreferences;
import app.games.ui.GameListFragment;

/** The games tab's star callback under the name GameListFragment uses; formatting.ResultFormatter does the work. */
public final class GameNavigator extends formatting.ResultFormatter {
    public GameNavigator(AppPreferences prefs, int mode, GameListFragment fragment) {
        super(prefs, mode, fragment);
    }
}
