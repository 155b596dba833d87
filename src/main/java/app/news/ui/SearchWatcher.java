package app.news.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.list.ArticleListFragment;

import java.util.Locale;

/** Search box of the news list (mode 2): keeps the lower-cased query and filters the shown list. */
public final class SearchWatcher implements TextWatcher {
    public final int mode;
    public final ArticleListFragment fragment;

    public SearchWatcher(int i, ArticleListFragment articleListFragment) {
        this.mode = i;
        this.fragment = articleListFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.fragment.searchQuery = String.valueOf(editable).trim().toLowerCase(Locale.ROOT);
        this.fragment.updateList(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
