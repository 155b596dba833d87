/*
 * Exercises the data layer under Robolectric in three ways: repository loads against a local
 * Backend, the reply rules of ApiClient, and its JSON parsers on canned bodies from a throwaway
 * HttpServer. Each test reaches the code through the system property djnow.api, which start points
 * at the Backend and serve repoints at the fake server. The repositories keep static memory
 * copies, so start clears all three before each test. The tests clear them again whenever the next
 * load must go past memory to the network or the cache file. Suspend calls are driven to their end
 * by run.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.errors.ApiException;
import app.model.ArticleDetail;
import app.model.ChannelList;
import app.model.GameList;
import app.model.NewsFeed;
import app.model.RelatedArticle;
import app.network.ApiClient;

import backend.Backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer against the backend stand-in: repositories, ApiClient's reply rules, parsers. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Backend backend;
    /**
     * Only set by serve; stop shuts it down when a test used it.
     */
    private HttpServer fake;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        // The static memory copies outlive a single test, so they are cleared here; otherwise a
        // load could return a list from an earlier test without any request.
        GamesRepository.cached = null;
        NewsRepository.cached = null;
        ChannelsRepository.cached = null;
    }

    @After
    public void stop() {
        backend.stop();
        if (fake != null) fake.stop(0);
        System.clearProperty("djnow.api");
    }

    /** Runs a suspend call (in its compiled form) to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T run(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking's block receives the coroutine's continuation, which is passed as the last
        // argument of the compiled suspend function; the value or exception of that call becomes
        // runBlocking's result, so assertThrows sees the call's own IOException or ApiException.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((kotlin.coroutines.Continuation) c));
    }

    /** Points the app at a server that answers every request with this body. */
    private void serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the property.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            // Every path gets the same body with status 200, and the length sent is the UTF-8 byte
            // count, not the character count.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fake.start();
        // Overrides the Backend address set in start, so later calls in the same test reach this
        // server instead.
        System.setProperty("djnow.api", "http://127.0.0.1:" + fake.getAddress().getPort());
    }

    @Test
    public void gamesFetchMemoryForcedAndCacheFile() throws Exception {
        // The first load goes to the Backend and also writes games.json into the cache dir.
        GameList first = run(c -> GameRepository.INSTANCE.loadGames(context, false, c));
        assertEquals(6, first.games.size());
        assertTrue(new File(context.getCacheDir(), "games.json").exists());
        // Changing a play count on the server does not show through a non-forced load, which hands
        // back the very same memory object; only the forced load picks up the new count.
        backend.plays.put("sky-runner", 5);
        assertSame(first, run(c -> GameRepository.INSTANCE.loadGames(context, false, c)));
        GameList forced = run(c -> GameRepository.INSTANCE.loadGames(context, true, c));
        assertEquals(2305, ((app.model.Game) forced.games.get(2)).plays);
        // With the server gone and memory cleared, a forced load falls back to games.json and
        // returns a new object holding equal games.
        backend.stop();
        GamesRepository.cached = null;
        GameList offline = run(c -> GameRepository.INSTANCE.loadGames(context, true, c));
        assertNotSame(forced, offline);
        assertEquals(forced.games, offline.games);
    }

    @Test
    public void newsStaleRefetchesAndWithoutCacheTheErrorComes() throws Exception {
        // The Backend's seed gives eight articles in four categories.
        NewsFeed first = run(c -> ConnectivityChecker.INSTANCE.loadFeed(context, false, c));
        assertEquals(8, first.articles.size());
        assertEquals(4, first.categories.size());
        // Removing an article from the seed while the memory copy is fresh leaves the next load
        // unchanged; setting cachedAt to 0 makes that copy count as old, so the following
        // non-forced load refetches and sees seven.
        backend.seed.getJSONObject("news").getJSONArray("articles").remove(0);
        assertSame(first, run(c -> ConnectivityChecker.INSTANCE.loadFeed(context, false, c)));
        NewsRepository.cachedAt = 0;
        assertEquals(7, ((NewsFeed) run(c -> ConnectivityChecker.INSTANCE.loadFeed(context, false, c))).articles.size());
        // Offline with memory cleared, the forced load reads news.json; once that file is deleted
        // too, the network failure comes out as an IOException.
        backend.stop();
        NewsRepository.cached = null;
        assertEquals(7, ((NewsFeed) run(c -> ConnectivityChecker.INSTANCE.loadFeed(context, true, c))).articles.size());
        new File(context.getCacheDir(), "news.json").delete();
        NewsRepository.cached = null;
        assertThrows(java.io.IOException.class, () -> run(c -> ConnectivityChecker.INSTANCE.loadFeed(context, true, c)));
    }

    @Test
    public void channelsFetchSaveAndLoadFromTheSavedFile() throws Exception {
        // A non-forced refresh hands back the memory copy even after the seed lost a channel; a
        // forced refresh fetches the four that remain.
        ChannelList first = run(c -> ChannelRepository.INSTANCE.refresh(context, false, c));
        assertEquals(5, first.channels.size());
        assertEquals("News", first.groups.get("news"));
        backend.seed.getJSONObject("channels").getJSONArray("channels").remove(0);
        assertSame(first, run(c -> ChannelRepository.INSTANCE.refresh(context, false, c)));
        ChannelList forced = run(c -> ChannelRepository.INSTANCE.refresh(context, true, c));
        assertEquals(4, forced.channels.size());
        // Offline, refresh(true) returns a list equal to the saved one, and load reads the saved
        // file without touching the network.
        backend.stop();
        ChannelsRepository.cached = null;
        assertEquals(forced, run(c -> ChannelRepository.INSTANCE.refresh(context, true, c)));
        ChannelsRepository.cached = null;
        assertEquals(forced, run(c -> ChannelsRepository.INSTANCE.load(context, c)));
    }

    @Test
    public void apiClientReplyRules() throws Exception {
        // Three kinds of failed reply, each ending as an ApiException: a Backend error for an
        // unknown slug, ok false with a blank error text, which falls back to the generic message,
        // and a body that is not JSON at all.
        assertEquals("Article not found.", assertThrows(ApiException.class,
                () -> run(c -> ApiClient.INSTANCE.fetchArticle("no-such-article", c))).getMessage());
        serve("{\"ok\":false,\"error\":\"  \"}");
        assertEquals("Request failed.", assertThrows(ApiException.class,
                () -> run(c -> ApiClient.INSTANCE.fetchLikes("t", c))).getMessage());
        // serve overwrites the field, so the first fake server is stopped here before a second one
        // binds.
        fake.stop(0);
        serve("<html>busy</html>");
        assertEquals("Unexpected reply from the server.", assertThrows(ApiException.class,
                () -> run(c -> ApiClient.INSTANCE.fetchLikes("t", c))).getMessage());
    }

    @Test
    public void parsersSkipNonObjectsAndDefaultNullStrings() throws Exception {
        // Each array mixes a non-object entry with one object, and several strings are JSON null;
        // since this server answers every path with the same body, fetchArticle and fetchNews both
        // parse it.
        serve("{\"ok\":true,\"title\":null,\"category\":null,\"sources\":[\"x\",{\"title\":\"S\",\"url\":null}],"
                + "\"related\":[1,{\"slug\":\"r\",\"category\":null}],"
                + "\"articles\":[2,{\"slug\":\"a\",\"title\":null,\"category\":null}],\"categories\":[{\"slug\":\"w\"}]}");
        ArticleDetail detail = run(c -> ApiClient.INSTANCE.fetchArticle("a", c));
        // A null title becomes the empty string and a null category becomes news; the non-object
        // entries are skipped, leaving one source and one related item.
        assertEquals("", detail.title);
        assertEquals("news", detail.category);
        assertEquals(1, detail.sources.size());
        assertEquals(1, detail.related.size());
        assertEquals("news", ((RelatedArticle) detail.related.get(0)).category);
        // The feed parser keeps the same rules: the bare 2 is dropped, and the one article gets
        // the same defaults.
        NewsFeed feed = run(c -> ApiClient.INSTANCE.fetchNews(null, 50, "q", c));
        assertEquals(1, feed.articles.size());
        assertEquals("news", ((app.model.Article) feed.articles.get(0)).category);
        assertEquals("", ((app.model.Article) feed.articles.get(0)).title);
    }
}
