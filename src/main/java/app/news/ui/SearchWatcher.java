/*
 * Feeds search box text into a list screen's filter. After each edit the text is trimmed,
 * lower-cased and stored as searchQuery on the target fragment, which is then asked to refilter.
 * Mode 1 casts the target to GameListFragment and any other mode to ArticleListFragment, so the
 * target must match the mode or the cast throws.
 */
package app.news.ui;

import android.text.Editable;
import android.text.TextWatcher;
import app.games.ui.GameListFragment;
import app.list.ArticleListFragment;
import java.util.Locale;

/**
 * Merged search-box watcher: keeps the lower-cased query and filters the games grid by title
 * (mode 1) or the news list (mode 2).
 */
public class SearchWatcher implements TextWatcher {
    public final int mode;
    public final Object fragment;

    public SearchWatcher(int i, Object fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // "  Derby " becomes "derby"; Locale.ROOT gives the same casing whatever the device
        // language.
        String query = String.valueOf(editable).trim().toLowerCase(Locale.ROOT);
        switch (this.mode) {
            case 1:
                GameListFragment games = (GameListFragment) this.fragment;
                // The query is stored before applyFilters runs, so the filter reads the new text.
                games.searchQuery = query;
                games.applyFilters();
                return;
            default:
                ArticleListFragment news = (ArticleListFragment) this.fragment;
                news.searchQuery = query;
                news.updateList(false);
        }
    }

    /**
     * Only the finished text matters, so the per-keystroke callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
