/*
 * Robolectric tests that open GameActivity with an Intent carrying a Game extra, the way the games
 * tab opens it, against a local Backend. The tests read or seed that server's likes, comments,
 * players and solved marks directly. Each test gets a fresh Backend, a djnow.api property pointing
 * at it and a cleared AppPreferences singleton, so preferences written in one test cannot reach
 * the next. Results that depend on the network are awaited with settle, while clicks that change
 * the screen synchronously are asserted at once. The favourite test also runs MainActivity beside
 * the game screen, to check that the games tab picks up the change when it resumes.
 */
package org.ixtanex.djnow.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPreferences;
import app.data.GamesRepository;
import app.games.ui.GameListFragment;
import app.games.ui.ItemViewHolder;
import app.model.Comment;
import app.model.Game;
import app.player.ui.ArticleAdapter;
import backend.Backend;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.Supplier;

import org.ixtanex.djnow.MainActivity;
import org.ixtanex.djnow.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game screen, opened as the games tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public final class GameTest {
    private Backend backend;
    private GameActivity activity;
    private Game game;

    @Before
    public void start() {
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        // With the singleton cleared, the next prefs() call builds a fresh instance over this
        // test's application context.
        AppPreferences.instance = null;
        // The slug sky-runner is the key the tests use in preferences and in the backend maps, as
        // in game_sky-runner for likes and comments.
        game = new Game("g3", "sky-runner", "Sky Runner", "Jump across the rooftops.", "action", "landscape",
                backend.base() + "/img/game-sky-runner.png", backend.base() + "/img/icon-sky-runner.png",
                backend.base() + "/games/sky-runner/", 2300);
    }

    @After
    public void stop() {
        backend.stop();
        // Clearing the property keeps the address of a stopped backend from reaching a later test
        // that reads djnow.api.
        System.clearProperty("djnow.api");
    }

    private AppPreferences prefs() {
        return AppPreferences.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so by the time this returns the
     * screen has read its Intent and sent its first requests.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pageLoadsAndGoesToTheFrontOfRecent() {
        // Seeds a recent list with this game in second place. Opening the game must move it to the
        // front without a duplicate, which gives sky-runner,word-grid.
        prefs().prefs.edit().putString("recent_games", "word-grid,sky-runner").apply();
        open();
        assertEquals(game.embed, shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals("Sky Runner", activity.binding.titleView.getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("sky-runner,word-grid", prefs().prefs.getString("recent_games", ""));
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeRaisesAndLowersTheCount() {
        open();
        // The like count arrives from the backend asynchronously, so the test waits for the loaded
        // value of 12 before clicking.
        settle(() -> activity.binding.likeButton.getText().toString().equals("♥ 12"));
        activity.binding.likeButton.performClick();
        // The label moves from 12 to 13 at once on click, before the server has seen the like. The
        // following settle then waits for the backend's stored count to catch up.
        assertEquals("♥ 13", activity.binding.likeButton.getText().toString());
        assertTrue(activity.binding.likeButton.isSelected());
        settle(() -> backend.likes.get("game_sky-runner") == 13);
        activity.binding.likeButton.performClick();
        assertEquals("♥ 12", activity.binding.likeButton.getText().toString());
        settle(() -> backend.likes.get("game_sky-runner") == 12);
        assertFalse(activity.binding.likeButton.isSelected());
    }

    @Test
    public void favouriteTogglesTheStarAlsoInTheGamesTab() {
        // Clearing the repository cache makes the games tab fetch its list again from this test's
        // backend.
        GamesRepository.cached = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_games);
        // Waits both for the container to hold the games list and for more than two rows to be
        // bound, because position 2 is read next.
        settle(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof GameListFragment tab
                && tab.binding.recycler.getChildCount() > 2);
        RecyclerView grid = ((GameListFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).binding.recycler;
        // The row is looked up again on each call, because the view holder at position 2 may be a
        // different one after the tab resumes.
        Supplier<String> star = () -> ((ItemViewHolder) grid.findViewHolderForAdapterPosition(2)).binding.favoriteStar.getText().toString();
        assertEquals("☆", star.get());
        // MainActivity is paused and stopped as if the game screen covered it. It is restarted and
        // resumed further down, and at that point the tab must show the new favourite state.
        main.pause().stop();
        open();
        assertEquals("☆", activity.binding.favouriteButton.getText().toString());
        activity.binding.favouriteButton.performClick();
        assertEquals("★", activity.binding.favouriteButton.getText().toString());
        assertTrue(prefs().isGameFavourite("sky-runner"));
        main.restart().resume();
        settle(() -> star.get().equals("★"));
    }

    @Test
    public void shareStartsAChooserWithTheLink() {
        open();
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the play link built from the slug, and the subject carries the game's
        // title.
        assertEquals("https://newshub.example/play/sky-runner", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Sky Runner"));
    }

    /**
     * Opens the comments sheet and waits until its list has items, so callers see the loaded
     * thread rather than an empty adapter.
     */
    private Dialog openComments() {
        activity.findViewById(R.id.btnComments).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.list);
        settle(() -> list.getAdapter().getItemCount() > 0);
        return sheet;
    }

    /**
     * Fills in the name and body fields, then resets the toast record so that an earlier toast is
     * not taken for this post's. It clicks post and returns the first toast that appears, which is
     * either a validation message or the posted confirmation.
     */
    private String post(Dialog sheet, String name, String body) {
        ((EditText) sheet.findViewById(R.id.login)).setText(name);
        ((EditText) sheet.findViewById(R.id.inputName)).setText(body);
        ShadowToast.reset();
        sheet.findViewById(R.id.post).performClick();
        settle(() -> toast() != null);
        return toast();
    }

    @Test
    public void commentSheetListsChecksAndPosts() {
        open();
        Dialog sheet = openComments();
        ArticleAdapter adapter = (ArticleAdapter) ((RecyclerView) sheet.findViewById(R.id.list)).getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("2 comments", ((TextView) sheet.findViewById(R.id.progress)).getText().toString());

        // A one-letter name is refused, and a two-letter body is refused even with a valid name.
        // Only the third call reaches the backend, which takes the thread from 2 comments to 3.
        assertEquals(activity.getString(R.string.name_too_short_comment), post(sheet, "A", "Nice game"));
        assertEquals(activity.getString(R.string.comment_too_short), post(sheet, "Ann", "ok"));
        assertEquals(activity.getString(R.string.games_comment_posted), post(sheet, "Ann", "Nice game"));
        settle(() -> adapter.getItemCount() == 3);
        // The posted comment sits at index 0, so the sheet lists the newest comment first.
        Comment newest = (Comment) adapter.getCurrentList().get(0);
        assertEquals("Ann", newest.name);
        assertEquals("Nice game", newest.body);
        // After a successful post the body field is cleared. The name is kept, and reopening the
        // sheet below shows it again.
        assertEquals("", ((EditText) sheet.findViewById(R.id.inputName)).getText().toString());
        assertEquals(3, backend.comments.get("game_sky-runner").length());

        sheet.dismiss();
        assertEquals("Ann", ((EditText) openComments().findViewById(R.id.login)).getText().toString());
    }

    @Test
    public void namePromptRegistersThePlayer() {
        open();
        View bar = activity.binding.namePromptBar;
        settle(() -> bar.getVisibility() == View.VISIBLE);
        bar.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt's name field is the first child of the dialog's custom frame.
        EditText name = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        name.setText("Zed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> bar.getVisibility() == View.GONE);
        // Registration leaves a token in preferences that the backend's player map knows, together
        // with the entered name.
        assertTrue(backend.players.containsKey(prefs().prefs.getString("player_token", "")));
        assertEquals("Zed", prefs().prefs.getString("player_name", ""));
        assertEquals(activity.getString(R.string.games_toast_welcome, "Zed"), toast());
    }

    @Test
    public void solvedGameShowsTheSolvedToast() {
        // Seeding a known player, a solved mark for this game and the stored token before open()
        // lets the screen find the game already solved on its first load, with the name prompt
        // hidden.
        synchronized (backend) {
            backend.players.put("tok-1", "Ann");
        }
        backend.markSolved("sky-runner", "tok-1");
        prefs().prefs.edit().putString("player_token", "tok-1").apply();
        open();
        settle(() -> activity.getString(R.string.games_solved_today).equals(toast()));
        assertEquals(View.GONE, activity.binding.namePromptBar.getVisibility());
    }

    /**
     * Bit mask of the status and navigation bar types. shownBars keeps only these bits, so it
     * reads 0 when both bars are hidden and BARS when both are shown.
     */
    private static final int BARS = WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars();

    private int shownBars() {
        // getRequestedVisibleTypes is reached by reflection on the window's insets controller and
        // gives the inset types the window has asked to show.
        Object insets = activity.getWindow().getInsetsController();
        return (int) ReflectionHelpers.callInstanceMethod(insets, "getRequestedVisibleTypes") & BARS;
    }

    @Test
    public void videoGoesFullscreenHidingTheBarsAndBack() {
        open();
        WebChromeClient chrome = shadowOf(activity.binding.webView).getWebChromeClient();
        FrameLayout box = activity.binding.customViewContainer;
        View video = new View(activity);
        // The first custom view goes into the container, which becomes visible, while both bars
        // are hidden and the landscape orientation request stays.
        chrome.onShowCustomView(video, () -> { });
        assertSame(video, box.getChildAt(0));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(0, shownBars());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        boolean[] refused = {false};
        // A second custom view offered while one is already shown is refused through its callback,
        // and the container keeps its single child.
        chrome.onShowCustomView(new View(activity), () -> refused[0] = true);
        assertTrue(refused[0]);
        assertEquals(1, box.getChildCount());
        chrome.onHideCustomView();
        assertEquals(0, box.getChildCount());
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(BARS, shownBars());
        // Showing the same view again after hiding succeeds, which shows that hiding removed it
        // from the container.
        chrome.onShowCustomView(video, () -> { });
        assertSame(video, box.getChildAt(0));
    }

    @Test
    public void intentWithoutAGameFinishes() {
        // Only create() runs, with no game extra, and the screen is already finishing once
        // onCreate returns.
        activity = Robolectric.buildActivity(GameActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
