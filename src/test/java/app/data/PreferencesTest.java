/*
 * Checks the rules AppPreferences keeps in SharedPreferences and the logic the models carry
 * themselves, under Robolectric. Most tests call the public methods and then read or seed the raw
 * store through prefs, so they pin down both the stored key names and how the methods read them
 * back. A second AppPreferences on the same context shows that saved data lives in the store
 * rather than in the instance.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import app.model.Article;
import app.model.Channel;
import app.model.Game;
import app.model.TicketRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppPreferences' rules and the models' own logic. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(context);

    /**
     * The stream list holds an http URL, the primary https URL again and a second https URL, which
     * modelKeys uses to check filtering and de-duplication.
     */
    private static final Channel CHANNEL = new Channel("News 24/HD", "News 24", "news", "HD", "i", "l", "#fff", "hls", "d", "GB", "s",
            "https://a/x.m3u8", Arrays.asList("http://a/y.m3u8", "https://a/x.m3u8", "https://b/z.m3u8"), null);
    /**
     * The title mixes case, an underscore, a space, a digit and punctuation for the slug key
     * check.
     */
    private static final Game GAME = new Game("g1", "Space_Run 2!", "Space Run", "d", "action", "landscape", "b", "i", "e", 7);

    @Test
    public void favouritesToggleAndTwiceRestores() {
        // Toggling twice leaves the stored favourites set present but empty, not removed.
        prefs.toggleFavourite("news24");
        assertTrue(prefs.prefs.getStringSet("favourites", null).contains("news24"));
        prefs.toggleFavourite("news24");
        assertTrue(prefs.prefs.getStringSet("favourites", null).isEmpty());
        prefs.toggleGameFavourite("sky-runner");
        assertTrue(prefs.isGameFavourite("sky-runner"));
        prefs.toggleGameFavourite("sky-runner");
        assertFalse(prefs.isGameFavourite("sky-runner"));
    }

    @Test
    public void likedThreads() {
        prefs.setThreadLiked("game_a", true);
        prefs.setThreadLiked("live_b", true);
        prefs.setThreadLiked("game_a", false);
        assertEquals(java.util.Collections.singleton("live_b"), prefs.prefs.getStringSet("liked_threads", null));
    }

    @Test
    public void saveTicketReplacesTheSameId() {
        // The third ref reuses id T1, so it replaces the first instead of being added; the list
        // then holds T2 first and the new T1 last, with the new status, updated value 3 and the
        // same token.
        prefs.saveTicket(new TicketRef(1, "T1", "tok1", "Help", "open"));
        prefs.saveTicket(new TicketRef(2, "T2", "tok2", "Other", "open"));
        prefs.saveTicket(new TicketRef(3, "T1", "tok1", "Help", "answered"));
        List<TicketRef> tickets = prefs.getTickets();
        assertEquals(2, tickets.size());
        assertEquals("T2", tickets.get(0).id);
        assertEquals("answered", tickets.get(1).status);
        assertEquals(3, tickets.get(1).updated);
        assertEquals("tok1", tickets.get(1).token);
        // A ref with no known subject or status still hashes like its equal.
        assertTrue(new java.util.HashSet<>(List.of(new TicketRef(4, "T3", "tok3", null, null)))
                .contains(new TicketRef(4, "T3", "tok3", null, null)));
    }

    @Test
    public void recentGamesSkipBlankPieces() {
        // Empty and space-only pieces between commas are dropped: a,,b, ,c gives a, b, c.
        prefs.prefs.edit().putString("recent_games", "a,,b, ,c").commit();
        assertEquals(Arrays.asList("a", "b", "c"), prefs.getRecentGames());
    }

    @Test
    public void displayNameFallsBackAndIsCut() {
        // A value stored under player_name is read back as the display name.
        prefs.prefs.edit().putString("player_name", "Kai").commit();
        assertEquals("Kai", prefs.getDisplayName());
        // Forty x's with spaces around them are trimmed and then cut to 32 characters.
        prefs.setDisplayName("  " + "x".repeat(40) + " ");
        assertEquals("x".repeat(32), prefs.getDisplayName());
    }

    @Test
    public void savedAndRecentArticlesSurviveANewInstance() {
        Article saved = new Article("a", "A", "e", "tech", "p", "i", 3, "u", true);
        Article recent = new Article("b", "B", "e", "news", "p", "i", 2, "u", false);
        prefs.setSavedArticles(new ArrayList<>(Arrays.asList(saved)));
        // The recent list is written straight into the store as a JSON array of Article.toJson; a
        // new AppPreferences must parse both lists back equal and report a as saved.
        prefs.prefs.edit().putString("recent_read_articles", new JSONArray().put(recent.toJson()).toString()).commit();
        AppPreferences again = new AppPreferences(context);
        assertEquals(Arrays.asList(saved), again.getSavedArticles());
        assertTrue(again.isSaved("a"));
        assertEquals(Arrays.asList(recent), again.getRecentReadArticles());
    }

    @Test
    public void parcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        // Both models are written, then read back from position 0; equality after the round trip
        // shows that the fields compared by equals survive parceling.
        parcel.writeParcelable(GAME, 0);
        parcel.writeParcelable(CHANNEL, 0);
        parcel.setDataPosition(0);
        assertEquals(GAME, parcel.readParcelable(Game.class.getClassLoader()));
        assertEquals(CHANNEL, parcel.readParcelable(Channel.class.getClassLoader()));
        parcel.recycle();
    }

    @Test
    public void modelKeys() {
        // Of the three stream URLs, only the https ones remain, and the primary's copy appears
        // once. The live key lowercases the name and turns the space and slash into underscores.
        // The game key keeps only the title's letters and digits, lowercased.
        assertEquals(Arrays.asList("https://a/x.m3u8", "https://b/z.m3u8"), CHANNEL.getHttpsCandidates());
        assertEquals("live_news_24_hd", CHANNEL.getLiveKey());
        assertEquals("game_spacerun2", GAME.getSlugKey());
    }
}
