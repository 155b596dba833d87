package news;

import android.text.Editable;
import android.text.TextWatcher;

import app.games.ui.GameListFragment;

import java.util.Locale;

/** Merged text watcher; mode 1: the games search field filters the grid by title. */
public final class SearchWatcher implements TextWatcher {
    public final int mode;
    public final GameListFragment fragment;

    public SearchWatcher(int mode, GameListFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Titles are compared lower-cased, so the query is too.
        fragment.searchQuery = s.toString().trim().toLowerCase(Locale.ROOT);
        fragment.applyFilters();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
