/*
 * Shows games as a two-column grid with filter chips, a search box and pull-to-refresh.
 * onCreateView binds the required views, and onViewCreated wires the adapter, refresh listener and
 * search watcher, then starts loadGames, which runs RefreshListCoroutine on the view's lifecycle
 * scope. gameData, selectedFilter and searchQuery are shared state: setupChips builds one chip per
 * filter from gameData, and applyFilters combines filter, search and de-duplication before handing
 * the list to the adapter. Both return early until gameData is set. binding exists only between
 * onCreateView and onDestroyView.
 */
package app.games.ui;

import listeners.RefreshListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;

import app.data.AppPreferences;
import app.news.ui.FavoriteChecker;
import app.news.ui.ViewClickHandler;
import news.SearchWatcher;
import actions.ItemActionListener;
import navigation.GameNavigator;
import databinding.ArticleListBinding;
import app.model.Game;
import app.model.GameCategory;
import app.model.GameList;
import sorting.ItemComparator;

public final class GameListFragment extends Fragment {
  /**
   * Set in onCreateView and cleared in onDestroyView, so any use outside that window throws a
   * NullPointerException.
   */
  public ArticleListBinding binding;
  // A String key covers both the built-in filters and the categories of the game data.
  public String selectedFilter = "all";
  /**
   * applyFilters matches it against titles lowercased with Locale.ROOT and uses the query exactly
   * as stored.
   */
  public String searchQuery = "";
  public GameList gameData;
  public GameListAdapter adapter;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the Fragment attaches the returned view itself.
    View view = inflater.inflate(R.layout.fragment_games, container, false);
    // Tracks the view being looked up so a missing one can be reported by name
    int id = R.id.chipGroup;
    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chipGroup);
    if (chipGroup != null) {
      id = R.id.emptyText;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyText);
      if (emptyView != null) {
        id = R.id.statusText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
        if (textView != null) {
          id = R.id.recycler;
          RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
          if (recycler != null) {
            id = R.id.searchInput;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(view, R.id.searchInput);
            if (searchInput != null) {
              id = R.id.swipeRefresh;
              SwipeRefreshLayout refreshLayout =
                  (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
              if (refreshLayout != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout root = (LinearLayout) view;
                binding = new ArticleListBinding(root, chipGroup, emptyView, textView, recycler,
                    searchInput, refreshLayout);
                return root;
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, so id names the first missing view; for example,
    // with no recycler in the layout, id is R.id.recycler.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // setupRecycler must run first because it creates the adapter that applyFilters submits to;
    // loadGames runs last, so binding, adapter and listeners all exist.
    setupRecycler();
    setupRefresh();

    // Search input
    binding.searchInput.addTextChangedListener(
        new SearchWatcher(1, this));
    loadGames(false);
  }

  private void setupRecycler() {
    var prefs = AppPreferences.Companion.get(getContext());
    adapter = new GameListAdapter(
        new FavoriteChecker(1, prefs, AppPreferences.class, "isGameFavourite",
            "isGameFavourite(Ljava/lang/String;)Z", 0, 1),
        new ItemActionListener(
            3, this),
        new GameNavigator(prefs, 2,
            this)
    );
    // Two columns per row.
    var layoutManager = new GridLayoutManager(getContext(), 2);
    binding.recycler.setLayoutManager(layoutManager);
    binding.recycler.setAdapter(adapter);
  }

  private void setupRefresh() {
    binding.refreshLayout.setColorSchemeResources(
        R.color.accent, R.color.orange
    );
    binding.refreshLayout.setOnRefreshListener(
        new RefreshListener(10, this));
  }

  public void loadGames(boolean background) {
    // The spinner is shown before the coroutine starts.
    binding.refreshLayout.setRefreshing(true);
    // The view lifecycle scope is cancelled when the view is destroyed, so the coroutine does not
    // outlive binding.
    var scope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshListCoroutine(this, background, null));
  }

  /**
   * Static, taking the fragment explicitly; it does nothing while gameData is null.
   */
  public static void setupChips(GameListFragment fragment) {
    var data = fragment.gameData;
    if (data == null) return;

    // Clearing first keeps repeated calls from stacking duplicate chips.
    fragment.binding.chipGroup.removeAllViews();

    // LinkedHashMap preserves the order of filters
    var filters = new LinkedHashMap<String, String>();
    filters.put("all", fragment.getString(R.string.game_filter_all));
    filters.put("fav", fragment.getString(R.string.game_filter_fav));
    filters.put("recent", fragment.getString(R.string.game_filter_recent));
    filters.put("multi", fragment.getString(R.string.game_filter_multi));
    filters.put("top", fragment.getString(R.string.game_filter_top));

    // Category slugs share the map with the built-in keys; a category slugged "all" would replace
    // that label but keep its first position, since LinkedHashMap keeps the original insertion
    // order on re-put.
    for (var cat : (List<GameCategory>) data.categories) {
      filters.put(cat.slug, cat.icon + " " + cat.label);
    }

    for (var entry : filters.entrySet()) {
      var slug = entry.getKey();
      var labelStr = entry.getValue();
      var chip = new Chip(fragment.getContext(), null, 0);
      chip.setText(labelStr);
      chip.setCheckable(true);
      // Only the chip whose key equals selectedFilter starts checked.
      chip.setChecked(Objects.equals(slug, fragment.selectedFilter));
      chip.setOnClickListener(new ViewClickHandler(fragment, 1,
          slug));
      // The tag carries the slug so the chip's key can be read back from the view.
      chip.setTag(slug);
      fragment.binding.chipGroup.addView(chip);
    }
  }

  /**
   * Narrows gameData.games in three steps: the selected filter, then the search query, then
   * removal of repeated slugs. The result goes to the adapter and sets the empty-state text.
   */
  public void applyFilters() {
    var data = gameData;
    if (data == null) return;

    var prefs = AppPreferences.Companion.get(getContext());
    // Favourites are read from the raw "game_favourites" string set; a missing set becomes empty.
    var favourites = prefs.prefs.getStringSet(
        "game_favourites", EmptySet.INSTANCE);
    if (favourites == null)
      favourites = EmptySet.INSTANCE;

    var recentSlugs = prefs.getRecentGames();

    List<Game> games = data.games;

    // Category / special filter
    games =
        switch (selectedFilter) {
          // "all" passes every game through unchanged.
          case "all" -> data.games;
          case "fav" -> {
            var favGames = new ArrayList<Game>();
            for (var g : games) {
              if (favourites.contains(g.slug))
                favGames.add(g);
            }
            yield favGames;
          }
          // Keeps the order of recentSlugs and skips slugs with no matching game; a slug listed
          // twice yields the game twice until de-duplication below.
          case "recent" -> {
            var mapped = new ArrayList<Game>();
            for (var slug : recentSlugs) {
              Game game = null;
              for (var g : (List<Game>) data.games) {
                if (Objects.equals(g.slug, slug)) {
                  game = g;
                  break;
                }
              }
              if (game != null)
                mapped.add(game);
            }
            yield mapped;
          }
          case "multi" -> {
            // A game counts as multiplayer when its category is in multiplayerCategories.
            var ids = data.multiplayerCategories;
            var multiGames = new ArrayList<Game>();
            for (var g : games) {
              if (ids.contains(g.category))
                multiGames.add(g);
            }
            yield multiGames;
          }
          // mostPlayed games come first in their listed order. Then the first 24 games by
          // ItemComparator(3) are added, minus those already in mostPlayed. The cut to 24 happens
          // before exclusion: with 3 top slugs, 2 of them in those 24, the result is 3 + 22 = 25
          // games.
          case "top" -> {
            var top = (List<String>) data.mostPlayed;
            var topGames = new ArrayList<Game>();
            for (var slug : top) {
              Game game = null;
              for (var g : (List<Game>) data.games) {
                if (Objects.equals(g.slug, slug)) {
                  game = g;
                  break;
                }
              }
              if (game != null)
                topGames.add(game);
            }
            // Fill up with the first 24 sorted games that are not already in the top list.
            var remaining = new ArrayList<Game>();
            for (var g : CollectionsKt.take(
                CollectionsKt.sortedWith(games, new ItemComparator(3)), 24)) {
              if (!top.contains(g.slug))
                remaining.add(g);
            }
            yield CollectionsKt.plus(topGames, remaining);
          }
          // Any other key is taken as a category slug; an unknown one gives an empty list.
          default -> {
            var categoryGames = new ArrayList<Game>();
            for (var g : games) {
              if (Objects.equals(g.category, this.selectedFilter))
                categoryGames.add(g);
            }
            yield categoryGames;
          }
        };

    // Search filter
    var q = this.searchQuery;
    // An empty query skips the search step.
    if (q.length() > 0) {
      var matches = new ArrayList<Game>();
      for (var g : games) {
        if (StringsKt.contains(g.title.toLowerCase(Locale.ROOT), q, false))
          matches.add(g);
      }
      games = matches;
    }

    // Deduplicate by slug before submitting to the adapter.
    var seen = new HashSet<String>();
    var deduped = new ArrayList<Game>();
    for (var g : games) {
      if (seen.add(g.slug))
        deduped.add(g);
    }
    adapter.submitList(deduped);

    // Only repeats are removed above, so games is empty exactly when deduped is.
    binding.emptyView.setVisibility(
        games.isEmpty() ? View.VISIBLE : View.GONE);

    // Show contextual empty message
    binding.emptyView.setText(getString(
            Objects.equals(selectedFilter, "fav") && favourites.isEmpty()
                ? R.string.game_empty_favorites :
                Objects.equals(selectedFilter, "recent") && recentSlugs.isEmpty()
                    ? R.string.game_empty_recent :
                    R.string.game_empty_generic
        )
    );
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-apply filters when the fragment resumes, and bind the shown rows again so their stars
    // show favourites changed on the game screen.
    if (gameData != null)
      applyFilters();
    // onResume follows onViewCreated, so adapter is set here even when gameData is still null.
    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding stops the fragment from holding the destroyed view tree.
    binding = null;
  }
}
