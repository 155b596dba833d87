/*
 * Robolectric tests of the live TV tab in MainActivity and of PlayerActivity, which is started
 * from a tapped channel row with the Intent the tab sends. Both run against a local Backend whose
 * seed data, likes, comments and chat the tests read or change. Each test resets the preferences
 * singleton and the channel cache, so lists come from this test's server. A local settle runs the
 * main looper in steps of simulated time until a condition holds, because playback, source retries
 * and the chat and meta timers all move on that clock. post() writes to the server over plain
 * HTTP, the way another client would. The tests cover filter chips, the list when the server is
 * down, source fallback, schedule reminders, comments, chat, timers, likes, favourites and
 * sharing.
 */
package org.ixtanex.djnow.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPreferences;
import app.data.ChannelsRepository;
import app.model.Channel;
import app.model.ChatMessage;
import app.model.Comment;
import app.news.ui.ArticleListFragment;

import backend.Backend;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.ixtanex.djnow.MainActivity;
import org.json.JSONArray;
import org.ixtanex.djnow.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live TV tab and the TV player, from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public final class LiveTvTest {
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        AppPreferences.instance = null;
        // Without this, a channel list cached by an earlier test would be shown instead of this
        // server's.
        ChannelsRepository.cached = null;
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("djnow.api");
    }

    /** Runs the main looper (advancing the clock by step) until done. */
    private static void settle(Duration step, BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds, and each one idles the looper for one step of simulated time
        // and then sleeps 5 ms of real time so that background requests can complete. With the 20
        // ms default that allows 8 simulated seconds, and with 1 s steps it allows 400.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so one met on the last round passes,
        // and one never met fails with this message.
        assertTrue("view did not settle", done.getAsBoolean());
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        settle(Duration.ofMillis(20), done);
    }

    /**
     * Flattens a view tree into the text of each TextView in child order, one per line, and other
     * leaf views add nothing.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Starts the app and opens the live TV tab once its list shows. */
    private ArticleListFragment liveTv() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_live_tv);
        // Waits for the container to hold the live TV fragment with its view created, refreshing
        // finished and at least one row laid out.
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ArticleListFragment f
                && f.getView() != null && !f.getBinding().swipeRefresh.isRefreshing() && f.getBinding().recycler.getChildCount() > 0);
        return (ArticleListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String rows(ArticleListFragment f) {
        StringBuilder sb = new StringBuilder();
        // Reads the labels from the adapter's channel list in order, so a row that is not laid out
        // still counts.
        for (Channel c : f.getAdapter().getChannels()) sb.append(c.label).append('\n');
        return sb.toString();
    }

    private static void chip(ArticleListFragment f, String label) {
        for (int i = 0; i < f.getBinding().chipGroup.getChildCount(); i++) {
            TextView chip = (TextView) f.getBinding().chipGroup.getChildAt(i);
            // Clicks every chip with a matching label. The looper is then idled once so the
            // filtered list is in place before the caller reads it.
            if (chip.getText().toString().equals(label)) chip.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the channel's row in the live TV tab and starts the player as Android would. */
    private PlayerActivity open(String label) throws InterruptedException {
        ArticleListFragment f = liveTv();
        RecyclerView list = f.getBinding().recycler;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is matched on its flattened text, and any row whose text contains the label is
            // clicked.
            if (text(list.getChildAt(i)).contains(label)) list.getChildAt(i).performClick();
        }
        // The row click only asks for the activity. The test then builds PlayerActivity from that
        // Intent itself, as the framework would.
        Intent intent = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** The player once its schedule, comments and chat have loaded. */
    private PlayerActivity openLoaded(String label) throws InterruptedException {
        PlayerActivity p = open(label);
        // Waits only for schedule and chat items, and the comment list is not checked.
        settle(() -> p.scheduleAdapter.getItemCount() > 0 && p.chatAdapter.getItemCount() > 0);
        return p;
    }

    /**
     * Sends the JSON body by POST to the given backend path and fails the test unless the response
     * status is 200.
     */
    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void listShowsChannelsAndChipsNarrowThem() throws Exception {
        ArticleListFragment f = liveTv();
        // The chips are All and Favourites followed by one chip per category, in this order, while
        // the unfiltered list holds five channels.
        assertEquals("All\nFavourites\nNews\nMusic\nSport\n", text(f.getBinding().chipGroup));
        assertEquals(5, f.getAdapter().getItemCount());
        chip(f, "Music");
        assertEquals("Beat FM\nChill Wave\n", rows(f));
        // The favourite is set straight in preferences, and the Favourites chip then narrows the
        // list to that one channel.
        AppPreferences.Companion.getInstance(f.requireContext()).toggleFavourite("match-day");
        chip(f, "Favourites");
        assertEquals("Match Day\n", rows(f));
    }

    @Test
    public void serverDownShowsCachedList() throws Exception {
        liveTv();
        // Nothing accepts connections on port 1 of localhost, so this second load fails. With the
        // in-memory cache also cleared, the tab still shows the five channels from the first load
        // and hides the empty message.
        System.setProperty("djnow.api", "http://127.0.0.1:1");
        ChannelsRepository.cached = null;
        ArticleListFragment f = liveTv();
        assertEquals(5, f.getAdapter().getItemCount());
        assertEquals(View.GONE, f.getBinding().emptyText.getVisibility());
    }

    @Test
    public void playerPlaysFirstHttpsSource() throws Exception {
        PlayerActivity p = open("News 24");
        // Steps of 100 ms give the player up to 40 simulated seconds to reach the ready state.
        settle(Duration.ofMillis(100), () -> p.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(p.channel.url, p.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(p.channel.url.startsWith("https://"));
        assertEquals(View.GONE, p.binding.statusText.getVisibility());
        long at = p.player.getCurrentPosition();
        // Playback must move the position past the value read once the player was ready.
        settle(Duration.ofMillis(100), () -> p.player.getCurrentPosition() > at);
        assertTrue(p.player.isPlaying());
    }

    @Test
    public void playerTriesEachHttpsSourceThenGivesUp() throws Exception {
        // Every source of the channel points at a closed port, which fails at once.
        backend.seed.getJSONObject("channels").getJSONArray("channels").getJSONObject(0)
                .put("url", "https://127.0.0.1:1/hls/news24/index.m3u8")
                .put("candidates", new JSONArray().put("https://127.0.0.1:1/hls/news24/backup.m3u8").put("http://127.0.0.1:1/x.m3u8"));
        PlayerActivity p = open("News 24");
        List<String> shown = new ArrayList<>();
        // The watcher records every status text in order, so the whole sequence is checked rather
        // than only the last message.
        p.binding.statusText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        settle(Duration.ofMillis(200), () -> shown.contains("Stream unavailable."));
        // Two https sources give source 2 of 2, and the http candidate is never tried. When the
        // backup also fails, the status ends at unavailable and the current item stays on the
        // backup URL.
        assertEquals(List.of("Trying source 2 of 2…", "Buffering…", "Stream unavailable."), shown);
        assertEquals("https://127.0.0.1:1/hls/news24/backup.m3u8",
                p.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.VISIBLE, p.binding.statusText.getVisibility());
    }

    @Test
    public void scheduleListsProgrammeAndRemindsOfFutureEntry() throws Exception {
        PlayerActivity p = openLoaded("News 24");
        settle(() -> p.binding.scheduleList.getChildCount() > 1);
        String schedule = text(p.binding.scheduleList);
        assertTrue(schedule, schedule.contains("Morning Briefing") && schedule.contains("World Today") && schedule.contains("Sport Desk"));
        // Only the first schedule entry carries the now badge.
        assertEquals(View.VISIBLE, p.binding.scheduleList.getChildAt(0).findViewById(R.id.nowBadge).getVisibility());
        assertEquals(View.GONE, p.binding.scheduleList.getChildAt(1).findViewById(R.id.nowBadge).getVisibility());
        // The second entry lies in the future, and its remind button sends an insert Intent with a
        // non-empty event title.
        p.binding.scheduleList.getChildAt(1).findViewById(R.id.remind).performClick();
        Intent remind = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, remind.getAction());
        assertFalse(remind.getStringExtra(CalendarContract.Events.TITLE).isEmpty());
    }

    @Test
    public void commentIsPostedAndListed() throws Exception {
        PlayerActivity p = openLoaded("News 24");
        p.binding.nameInput.setText("Zoe");
        p.binding.commentInput.setText("Great channel");
        p.binding.postButton.performClick();
        // The thread starts with one seeded comment, so a count of two means the post arrived and
        // the list reloaded.
        settle(() -> p.commentAdapter.getItemCount() == 2);
        assertEquals("Comment posted.", ShadowToast.getTextOfLatestToast());
        assertEquals("Great channel", ((Comment) p.commentAdapter.getCurrentList().get(0)).body);
        assertEquals("2 comments", p.binding.commentCount.getText().toString());
        assertEquals("", p.binding.commentInput.getText().toString());
        // A successful post also stores the entered name as the display name.
        assertEquals("Zoe", p.prefs.getDisplayName());
    }

    @Test
    public void tooShortNameOrCommentIsRefused() throws Exception {
        PlayerActivity p = open("News 24");
        p.binding.nameInput.setText("Z");
        p.binding.commentInput.setText("Great channel");
        p.binding.postButton.performClick();
        // Both checks fail on the device, one-letter name first and then two-letter comment, and
        // the backend thread still holds only its one seeded comment.
        assertEquals(p.getString(R.string.toast_enter_name), ShadowToast.getTextOfLatestToast());
        p.binding.nameInput.setText("Zoe");
        p.binding.commentInput.setText("ok");
        p.binding.postButton.performClick();
        assertEquals(p.getString(R.string.toast_write_comment), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.comments.get("live_news24").length());
    }

    @Test
    public void chatMessageIsSentAndEmptyOneIgnored() throws Exception {
        PlayerActivity p = openLoaded("News 24");
        int before = p.chatAdapter.getItemCount();
        p.binding.nameInput.setText("Zoe");
        // Sending with an empty message does nothing. Only the second send adds a message,
        // appended at index before, and it clears the input at once.
        p.binding.sendButton.performClick();
        p.binding.messageInput.setText("Hello all");
        p.binding.sendButton.performClick();
        assertEquals("", p.binding.messageInput.getText().toString());
        settle(() -> p.chatAdapter.getItemCount() == before + 1);
        assertEquals("Hello all", ((ChatMessage) ((List<?>) p.chatAdapter.source).get(before)).body);
        assertEquals(before + 1, backend.chat.get("news24").length());
    }

    @Test
    public void timerPollsChatEvery5sAndRefreshesMetaEvery90s() throws Exception {
        PlayerActivity p = openLoaded("News 24");
        int messages = p.chatAdapter.getItemCount();
        // Both writes go straight to the server, so the screen can only learn of them through its
        // own timers.
        post("/api/chat", "{\"ch\":\"news24\",\"name\":\"Sam\",\"body\":\"Hi from the web\"}");
        post("/api/comments", "{\"thread\":\"live_news24\",\"name\":\"Sam\",\"body\":\"Seen on the web\"}");
        // With 500 ms steps the chat poll brings in the message while the comment count still
        // reads 1, because the meta refresh has not run yet.
        settle(Duration.ofMillis(500), () -> p.chatAdapter.getItemCount() == messages + 1);
        assertEquals("Hi from the web", ((ChatMessage) ((List<?>) p.chatAdapter.source).get(messages)).body);
        assertEquals("1 comments", p.binding.commentCount.getText().toString());
        // One-second steps, up to 400 in all, cover the longer meta interval. Afterwards
        // remainingMillis is above 60 000, so a new interval has begun.
        settle(Duration.ofSeconds(1), () -> p.binding.commentCount.getText().toString().equals("2 comments"));
        assertTrue(p.remainingMillis > 60_000L);
    }

    @Test
    public void likeFavouriteAndShare() throws Exception {
        PlayerActivity p = openLoaded("News 24");
        // The seeded count is 5. A click shows 6 and marks the button selected at once, and the
        // backend's count then catches up to 6.
        assertEquals("♥ 5", p.binding.likeButton.getText().toString());
        p.binding.likeButton.performClick();
        assertEquals("♥ 6", p.binding.likeButton.getText().toString());
        assertTrue(p.binding.likeButton.isSelected());
        settle(() -> backend.likes.get("live_news24") == 6);
        p.binding.favouriteButton.performClick();
        assertEquals("★", p.binding.favouriteButton.getText().toString());
        // The favourite is stored under the channel id in the favourites string set.
        assertTrue(p.prefs.prefs.getStringSet("favourites", null).contains("news24"));
        p.binding.shareButton.performClick();
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps a send Intent whose text is the live link built from the channel
        // id.
        assertEquals("https://tv-portal.example/live/news24", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
