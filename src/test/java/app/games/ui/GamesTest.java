/*
 * Drives the games tab of MainActivity end to end under Robolectric, against a local Backend
 * reached through djnow.api. Each test opens the tab with openTab, which selects the games item in
 * the bottom navigation and waits until GameListFragment has either filled its grid or shown its
 * status text. The helpers chip, card and shown then act on the fragment's adapter and views, and
 * settle waits on a condition while pending work runs. Before each test the shared AppPreferences
 * instance and the games memory copy are cleared, so favourites, recent games and a loaded list do
 * not carry from one test into the next.
 */
package app.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ItemBinding;
import app.data.AppPreferences;
import app.data.GamesRepository;
import app.model.Game;
import backend.Backend;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ixtanex.djnow.MainActivity;
import org.ixtanex.djnow.R;
import org.ixtanex.djnow.games.GameActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The games tab, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public final class GamesTest {
    private Backend backend;
    private MainActivity main;
    private GameListFragment tab;

    @Before
    public void start() {
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        AppPreferences.instance = null;
        GamesRepository.cached = null;
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("djnow.api");
    }

    private void openTab() {
        // setup runs the activity through create, start and resume, so the bottom navigation
        // exists before the tab is chosen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_games);
        // The fragment swap is not immediate, so this first waits for the container to hold the
        // games fragment, then for the load to end in items or in the status text; the status text
        // is the error path that serverDownUsesTheCacheElseShowsTheError relies on.
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof GameListFragment);
        tab = (GameListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        settle(() -> tab.adapter.getItemCount() > 0 || tab.binding.statusText.getVisibility() == View.VISIBLE);
    }

    private List<String> shown() {
        List<String> titles = new ArrayList<>();
        for (Game g : tab.adapter.getCurrentList()) titles.add(g.title);
        return titles;
    }

    /**
     * Chips are found by their view tag; after the click it waits until the shown titles equal the
     * expected list, empty lists included.
     */
    private void chip(String tag, List<String> expected) {
        tab.binding.chipGroup.findViewWithTag(tag).performClick();
        settle(() -> shown().equals(expected));
    }

    private ItemBinding card(int position) {
        RecyclerView grid = tab.binding.recycler;
        // The child index is used as the adapter position, which holds while the grid is scrolled
        // to its top.
        settle(() -> grid.getChildCount() > position);
        return ((ItemViewHolder) grid.getChildViewHolder(grid.getChildAt(position))).binding;
    }

    @Test
    public void gridShowsTheStandInGames() {
        openTab();
        // The Backend's six games, in the order the grid shows them at first.
        assertEquals(List.of("Puzzle Path", "Word Grid", "Sky Runner", "Block Blaster", "Quiz Duel", "Tank Arena"), shown());
        ItemBinding first = card(0);
        assertEquals("Puzzle Path", first.title.getText().toString());
        // The meta line joins the category label and the play count.
        assertEquals("Puzzle · 420 plays", first.meta.getText().toString());
        assertEquals("☆", first.favoriteStar.getText().toString());
        // A ColorDrawable is not accepted, so the wait lasts until the banner holds a loaded image
        // instead of a plain colour fill.
        settle(() -> {
            Drawable d = first.banner.getDrawable();
            return d != null && !(d instanceof ColorDrawable);
        });
    }

    @Test
    public void chipsFilterWithTheirEmptyTexts() {
        openTab();
        // Eight chips in all. fav and recent start empty with their own empty texts, while multi
        // and a category chip show their subsets and hide the empty view.
        assertEquals(5 + 3, tab.binding.chipGroup.getChildCount());
        chip("fav", List.of());
        assertEquals(View.VISIBLE, tab.binding.emptyView.getVisibility());
        assertEquals(main.getString(R.string.game_empty_favorites), tab.binding.emptyView.getText().toString());
        chip("recent", List.of());
        assertEquals(main.getString(R.string.game_empty_recent), tab.binding.emptyView.getText().toString());
        chip("multi", List.of("Quiz Duel", "Tank Arena"));
        assertEquals(View.GONE, tab.binding.emptyView.getVisibility());
        // top shows all six games, in an order that differs from the default list.
        chip("top", List.of("Sky Runner", "Quiz Duel", "Word Grid", "Block Blaster", "Puzzle Path", "Tank Arena"));
        chip("action", List.of("Sky Runner", "Block Blaster"));
        // Writing recent_games directly and reselecting recent shows the games in the stored
        // order, quiz-duel first.
        AppPreferences.Companion.get(main).prefs.edit().putString("recent_games", "quiz-duel,puzzle-path").apply();
        chip("recent", List.of("Quiz Duel", "Puzzle Path"));
    }

    @Test
    public void searchNarrowsByTitle() {
        openTab();
        // Leading and trailing spaces and letter case are ignored. The search stays active when a
        // chip is picked, so puzzle together with SKY gives no games and the generic empty text
        // rather than a chip-specific one.
        tab.binding.searchInput.setText("  SKY ");
        settle(() -> shown().equals(List.of("Sky Runner")));
        chip("puzzle", List.of());
        assertEquals(main.getString(R.string.game_empty_generic), tab.binding.emptyView.getText().toString());
    }

    @Test
    public void starTogglesAndTheFavouriteChipFollows() {
        openTab();
        // Card 2 is Sky Runner, and starring it fills the fav chip. In that filtered view it is
        // card 0, and unstarring it removes it at once, emptying the list.
        card(2).favoriteStar.performClick();
        settle(() -> card(2).favoriteStar.getText().toString().equals("★"));
        chip("fav", List.of("Sky Runner"));
        card(0).favoriteStar.performClick();
        settle(() -> shown().isEmpty());
        assertEquals(main.getString(R.string.game_empty_favorites), tab.binding.emptyView.getText().toString());
    }

    @Test
    public void cardOpensTheGame() {
        openTab();
        // The click starts GameActivity with the clicked Game as the parcelable extra game, equal
        // to the adapter's item at that position.
        card(1).card.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        Game game = started.getParcelableExtra("game");
        assertEquals(tab.adapter.getCurrentList().get(1), game);
    }

    @Test
    public void serverDownUsesTheCacheElseShowsTheError() {
        openTab();
        // A local port the test expects nothing to answer on; the forced reload fails, but the
        // grid keeps its six games from the cache.
        System.setProperty("djnow.api", "http://127.0.0.1:9");
        tab.loadGames(true);
        settle(() -> !tab.binding.refreshLayout.isRefreshing());
        assertEquals(6, shown().size());

        // With both memory and games.json gone, a fresh tab has nothing to fall back on and shows
        // games_load_error over an empty grid.
        GamesRepository.cached = null;
        assertTrue(new File(main.getCacheDir(), "games.json").delete());
        openTab();
        assertEquals(View.VISIBLE, tab.binding.statusText.getVisibility());
        assertEquals(main.getString(R.string.games_load_error), tab.binding.statusText.getText().toString());
        assertEquals(0, tab.adapter.getItemCount());
    }
}
